/*
 * Builds the home dashboard. HomeScreen collects HomeUiState from HomeViewModel and builds a
 * single banner handler, then passes state and callbacks to the stateless HomeContent, which lays
 * out the sections in a LazyColumn. A banner tap is mapped through toHomeNavigationTarget to one
 * navigation callback. When no in-app target matches and the action is ExternalUrl, the tap opens
 * the banner's URL through the platform URI handler instead. Welcome-card actions go to
 * handleDashboardWelcomeAction together with the view model's markDashboardWelcomeSeen.
 */
package com.torrofen.fuelcalculatormw.feature.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrofen.fuelcalculatormw.core.common.AppViewModelFactory
import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import com.torrofen.fuelcalculatormw.domain.model.DashboardBannerAction
import com.torrofen.fuelcalculatormw.feature.home.components.DashboardBannerSlider
import com.torrofen.fuelcalculatormw.feature.home.components.DashboardWelcomeCard
import com.torrofen.fuelcalculatormw.feature.home.components.FuelPricesSection
import com.torrofen.fuelcalculatormw.feature.home.components.QuickActionsSection
import com.torrofen.fuelcalculatormw.feature.home.components.RecentActivitySection
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme

/**
 * The view model defaults to one created by AppViewModelFactory, so callers can pass their own
 * instance; every navigation decision is delegated to the supplied callbacks.
 */
@Composable
fun HomeScreen(
    onNavigateToGovernmentCalculator: () -> Unit,
    onNavigateToCustomCalculator: () -> Unit,
    onNavigateToSavedRoutes: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToLogbook: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToAbout: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = viewModel(factory = AppViewModelFactory),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen does not consume state updates while it is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // The keys are exactly the callbacks the handler calls plus uriHandler, so the same lambda
    // instance survives recompositions until one of them changes; onNavigateToLogbook is not a key
    // because banners never lead there.
    val onBannerAction = remember(
        onNavigateToGovernmentCalculator,
        onNavigateToCustomCalculator,
        onNavigateToSavedRoutes,
        onNavigateToHistory,
        onNavigateToSettings,
        onNavigateToAbout,
        uriHandler,
    ) {
        { banner: DashboardBanner ->
            when (val target = banner.buttonAction.toHomeNavigationTarget()) {
                // Each in-app target calls exactly one callback; for example, a banner whose
                // action maps to SavedRoutes calls only onNavigateToSavedRoutes.
                HomeBannerNavigationTarget.GovernmentCalculator -> onNavigateToGovernmentCalculator()
                HomeBannerNavigationTarget.CustomCalculator -> onNavigateToCustomCalculator()
                HomeBannerNavigationTarget.SavedRoutes -> onNavigateToSavedRoutes()
                HomeBannerNavigationTarget.History -> onNavigateToHistory()
                HomeBannerNavigationTarget.Settings -> onNavigateToSettings()
                HomeBannerNavigationTarget.About -> onNavigateToAbout()
                null -> {
                    // Actions without an in-app target may still open an external link
                    if (banner.buttonAction == DashboardBannerAction.ExternalUrl) {
                        // A null externalUrl makes the tap do nothing, without raising an error.
                        banner.externalUrl?.let(uriHandler::openUri)
                    }
                }
            }
        }
    }

    // The welcome-action lambda is rebuilt on each recomposition and routes through
    // handleDashboardWelcomeAction, so marking the card seen stays tied to this view model.
    HomeContent(
        uiState = uiState,
        onBannerAction = onBannerAction,
        onNavigateToGovernmentCalculator = onNavigateToGovernmentCalculator,
        onNavigateToCustomCalculator = onNavigateToCustomCalculator,
        onNavigateToSavedRoutes = onNavigateToSavedRoutes,
        onNavigateToHistory = onNavigateToHistory,
        onNavigateToLogbook = onNavigateToLogbook,
        modifier = modifier,
        onDashboardWelcomeAction = { action ->
            handleDashboardWelcomeAction(
                action = action,
                markSeen = viewModel::markDashboardWelcomeSeen,
                navigateToGovernmentCalculator = onNavigateToGovernmentCalculator,
                navigateToCustomCalculator = onNavigateToCustomCalculator,
            )
        },
    )
}

/**
 * Stateless layout of the home sections in a fixed order: header, the welcome card until it is
 * seen, banners, quick actions, fuel prices, an ad banner, then recent activity.
 */
@Composable
internal fun HomeContent(
    uiState: HomeUiState,
    onBannerAction: (DashboardBanner) -> Unit,
    onNavigateToGovernmentCalculator: () -> Unit,
    onNavigateToCustomCalculator: () -> Unit,
    onNavigateToSavedRoutes: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToLogbook: () -> Unit,
    modifier: Modifier = Modifier,
    onDashboardWelcomeAction: (DashboardWelcomeAction) -> Unit = {},
) {
    // The 24dp bottom content padding keeps the last section clear of the screen edge.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item { Spacer(modifier = Modifier.height(8.dp)) }

        // The header's content comes from a shared lambda in HomeScreenLambdas rather than an
        // inline block.
        item(content = HomeScreenLambdas.headerItem)

        // When showDashboardWelcome is false, the card's item is not emitted at all, so the list
        // holds one item fewer.
        if (uiState.showDashboardWelcome) {
            item {
                DashboardWelcomeCard(
                    onAction = onDashboardWelcomeAction,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                )
            }
        }

        // The slider is always emitted and receives the full banner list, with taps routed to the
        // handler built in HomeScreen.
        item {
            DashboardBannerSlider(
                banners = uiState.banners,
                onAction = onBannerAction,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            )
        }

        // Quick actions get only four of the callbacks; history, settings and about are not
        // reachable from this section.
        item {
            QuickActionsSection(
                onNavigateToGovernmentCalculator = onNavigateToGovernmentCalculator,
                onNavigateToCustomCalculator = onNavigateToCustomCalculator,
                onNavigateToSavedRoutes = onNavigateToSavedRoutes,
                onNavigateToLogbook = onNavigateToLogbook,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            )
        }

        item {
            FuelPricesSection(
                fuelPrices = uiState.fuelPrices,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            )
        }

        // The ad banner sits between fuel prices and recent activity, and its content also comes
        // from HomeScreenLambdas.
        item(content = HomeScreenLambdas.bannerItem)

        // Recent activity can open history or start a new government calculation.
        item {
            RecentActivitySection(
                recentRecords = uiState.recentRecords,
                onNavigateToHistory = onNavigateToHistory,
                onNavigateToGovernmentCalculator = onNavigateToGovernmentCalculator,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            )
        }

        // This trailing spacer adds to the content padding: 8dp plus 24dp leaves 32dp below the
        // last section.
        item { Spacer(modifier = Modifier.height(8.dp)) }
    }
}

/**
 * The preview renders HomeContent directly with a default HomeUiState and no-op callbacks, so no
 * view model or factory is needed; the welcome action falls back to its empty default.
 */
@Preview(showBackground = true)
@Composable
private fun HomeScreenPreview() {
    FuelCalculatorMWTheme {
        HomeContent(
            uiState = HomeUiState(),
            onBannerAction = {},
            onNavigateToGovernmentCalculator = {},
            onNavigateToCustomCalculator = {},
            onNavigateToSavedRoutes = {},
            onNavigateToHistory = {},
            onNavigateToLogbook = {},
        )
    }
}
