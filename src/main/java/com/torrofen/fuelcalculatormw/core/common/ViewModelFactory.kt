/*
 * Builds one shared ViewModel factory that maps each feature ViewModel class to a lambda that
 * constructs it from dependencies held by the application's container. When a screen requests a
 * ViewModel, the lifecycle library runs the lambda registered for that class, with the screen's
 * creation extras as the receiver. The lambda takes the application out of those extras, reads its
 * appContainer and passes the needed objects as named arguments. Nothing is cached here, so each
 * new instance gets whatever the container's properties return at that moment. A ViewModel class
 * without an initializer below cannot be created through this factory.
 */
package com.torrofen.fuelcalculatormw.core.common

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.feature.calculator.custom.CustomCalculatorViewModel
import com.torrofen.fuelcalculatormw.feature.calculator.government.GovernmentCalculatorViewModel
import com.torrofen.fuelcalculatormw.feature.history.HistoryViewModel
import com.torrofen.fuelcalculatormw.feature.home.HomeViewModel
import com.torrofen.fuelcalculatormw.feature.logbook.LogbookViewModel
import com.torrofen.fuelcalculatormw.feature.savedroutes.SavedRoutesViewModel
import com.torrofen.fuelcalculatormw.feature.settings.SettingsViewModel
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesViewModel

/**
 * The shared [ViewModelProvider.Factory] used by feature screens. It wires ViewModels with the
 * hand-rolled dependency container reached through the application's [AppContainer].
 *
 * Use with the standard Compose [androidx.lifecycle.viewmodel.compose.viewModel] delegate:
 * ```
 * val viewModel: SettingsViewModel = viewModel(factory = AppViewModelFactory)
 * ```
 */
val AppViewModelFactory: ViewModelProvider.Factory = viewModelFactory {
    // Each initializer is keyed by the type its lambda returns, so adding a screen means adding a
    // block whose last expression constructs that ViewModel.
    initializer {
        // The extras lookup and cast run once here, and the local container is then reused for
        // every constructor argument.
        val appContainer = fuelCalculatorApplication().appContainer
        HomeViewModel(
            dashboardBannerRepository = appContainer.dashboardBannerRepository,
            fuelPriceRepository = appContainer.fuelPriceRepository,
            calculationHistoryRepository = appContainer.calculationHistoryRepository,
            settingsRepository = appContainer.settingsRepository,
        )
    }
    initializer {
        val appContainer = fuelCalculatorApplication().appContainer
        // The government calculator takes the container's routeProvider, which the custom
        // calculator below does not receive.
        GovernmentCalculatorViewModel(
            settingsRepository = appContainer.settingsRepository,
            routeProvider = appContainer.routeProvider,
            fuelCalculator = appContainer.fuelCalculator,
            calculationHistoryRepository = appContainer.calculationHistoryRepository,
            savedRouteRepository = appContainer.savedRouteRepository,
            pendingRouteLoader = appContainer.pendingRouteLoader,
            fuelPriceRepository = appContainer.fuelPriceRepository,
            usageEventReporter = appContainer.usageEventReporter,
        )
    }
    initializer {
        val appContainer = fuelCalculatorApplication().appContainer
        // The custom calculator takes the category repository and customConsumptionRouteCalculator
        // in place of a route provider, alongside the dependencies it shares with the government
        // calculator.
        CustomCalculatorViewModel(
            settingsRepository = appContainer.settingsRepository,
            fuelCalculator = appContainer.fuelCalculator,
            calculationHistoryRepository = appContainer.calculationHistoryRepository,
            savedRouteRepository = appContainer.savedRouteRepository,
            pendingRouteLoader = appContainer.pendingRouteLoader,
            customConsumptionCategoryRepository = appContainer.customConsumptionCategoryRepository,
            customConsumptionRouteCalculator = appContainer.customConsumptionRouteCalculator,
            fuelPriceRepository = appContainer.fuelPriceRepository,
            usageEventReporter = appContainer.usageEventReporter,
        )
    }
    initializer {
        // Unlike the blocks above, each argument repeats the application lookup and cast, and
        // every repeat resolves the same container.
        SettingsViewModel(
            settingsRepository = fuelCalculatorApplication().appContainer.settingsRepository,
            fuelPriceRepository = fuelCalculatorApplication().appContainer.fuelPriceRepository,
            appConfigurationRepository = fuelCalculatorApplication().appContainer.appConfigurationRepository,
            syncManager = fuelCalculatorApplication().appContainer.syncManager,
            releaseNotesDisplayStore = fuelCalculatorApplication().appContainer.releaseNotesDisplayStore,
            appVersionName = "1.0.1",
            appVersionCode = 2,
        )
    }
    // The history screen receives calculationHistoryRepository under the parameter name
    // historyRepository.
    initializer {
        val appContainer = fuelCalculatorApplication().appContainer
        HistoryViewModel(
            historyRepository = appContainer.calculationHistoryRepository,
            usageEventReporter = appContainer.usageEventReporter,
        )
    }
    initializer {
        val appContainer = fuelCalculatorApplication().appContainer
        // The saved-routes screen gets pendingRouteLoader from the same container property that
        // both calculator initializers read.
        SavedRoutesViewModel(
            savedRouteRepository = appContainer.savedRouteRepository,
            pendingRouteLoader = appContainer.pendingRouteLoader,
        )
    }
    initializer {
        // The logbook screen gets only the container's logbookRepository.
        LogbookViewModel(
            repository = fuelCalculatorApplication().appContainer.logbookRepository,
        )
    }
    initializer {
        // The custom-categories screen reads the same customConsumptionCategoryRepository property
        // that the custom calculator receives.
        CustomCategoriesViewModel(
            repository = fuelCalculatorApplication().appContainer.customConsumptionCategoryRepository,
            usageEventReporter = fuelCalculatorApplication().appContainer.usageEventReporter,
        )
    }
}

/** Returns the [FuelCalculatorApplication] backing this [CreationExtras]. */
private fun CreationExtras.fuelCalculatorApplication(): FuelCalculatorApplication = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as FuelCalculatorApplication
