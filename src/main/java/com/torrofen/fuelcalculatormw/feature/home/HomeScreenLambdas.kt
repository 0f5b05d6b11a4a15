/*
 * Keeps composable lambdas as fields of a singleton, so every caller gets the same lambda instance
 * instead of building a new one on each recomposition.
 */
package com.torrofen.fuelcalculatormw.feature.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.ads.BannerAdView
import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import com.torrofen.fuelcalculatormw.feature.home.components.HomeHeader

/**
 * Cached composable lambdas for [HomeScreen].
 */
internal object HomeScreenLambdas {
    internal val headerItem: @Composable LazyItemScope.() -> Unit = {
        HomeHeader()
    }

    /**
     * Adds 20 dp of padding on each side of the banner and 8 dp above and below it.
     */
    internal val bannerItem: @Composable LazyItemScope.() -> Unit = {
        BannerAdView(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        )
    }

    /**
     * Renders HomeContent with a default HomeUiState. Each callback is an empty lambda held by
     * remember, so it stays the same object across recompositions of the preview.
     */
    internal val homeContentPreview: @Composable () -> Unit = {
        val fakeState = HomeUiState()
        val onBanner = remember<(DashboardBanner) -> Unit> { {} }
        val onGov = remember { {} }
        val onCustom = remember { {} }
        val onHistory = remember { {} }
        val onSettings = remember { {} }
        val onTheme = remember { {} }
        HomeContent(
            fakeState,
            onBanner,
            onGov,
            onCustom,
            onHistory,
            onSettings,
            onTheme,
        )
    }
}
