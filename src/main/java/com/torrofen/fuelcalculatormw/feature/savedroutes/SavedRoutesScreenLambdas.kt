/*
 * Holds composable lambdas for the saved routes screen as values of one object: a banner ad item
 * and a header item for a lazy list, the content of the plan-route button, and a preview of the
 * screen content. Since each is a val of an object, every use gets the same lambda instance.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.ads.BannerAdView

internal object SavedRoutesScreenLambdas {
    /**
     * The navigation bar inset is added after the 20dp by 12dp padding, so the ad stays clear of
     * the system bar.
     */
    val bannerAdItem: @Composable LazyItemScope.() -> Unit = {
        BannerAdView(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp).navigationBarsPadding(),
        )
    }


    val headerItem: @Composable LazyItemScope.() -> Unit = {
        SavedRoutesHeader()
    }


    val planRouteButtonContent: @Composable RowScope.() -> Unit = {
        Text("Plan a Route", fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(18.dp),
        )
    }


    /**
     * The state is not loading and every event and plan-route click is ignored.
     */
    val contentPreview: @Composable () -> Unit = {
        SavedRoutesContent(
            uiState = SavedRoutesUiState(isLoading = false),
            onEvent = {},
            onPlanRoute = {},
        )
    }
}
