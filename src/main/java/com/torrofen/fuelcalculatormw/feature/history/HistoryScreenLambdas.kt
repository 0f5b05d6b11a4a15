/*
 * Stores Compose content lambdas for the history screen as fixed values in one object. Callers
 * then pass the same instance each time instead of building a new lambda at the call site. They
 * cover a lazy-list ad slot, the options menu icon and label, the start-calculation button row and
 * a preview.
 */
package com.torrofen.fuelcalculatormw.feature.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.ads.BannerAdView

internal object HistoryScreenLambdas {
    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item.
     * navigationBarsPadding, applied inside the outer padding, keeps the ad clear of the system
     * navigation bar.
     */
    val bannerAdItem: @Composable LazyItemScope.() -> Unit = {
        BannerAdView(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .navigationBarsPadding()
        )
    }

    /**
     * The content description gives accessibility services a name for the otherwise unlabeled menu
     * button.
     */
    val historyOptionsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "History options"
        )
    }

    val clearHistoryText: @Composable () -> Unit = {
        Text(text = "Clear History")
    }

    /**
     * The RowScope receiver fits a row-based slot such as button content. The arrow auto-mirrors
     * in right-to-left layouts and has no description because the text already states the action.
     */
    val startCalculationContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Start a Calculation",
            fontWeight = FontWeight.Bold
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(18.dp)
        )
    }

    // Preview content with a default state and no-op callbacks.
    val historyContentPreview: @Composable () -> Unit = {
        HistoryContent(
            HistoryUiState(isLoading = false),
            onEvent = {},
            onBack = {}
        )
    }
}
