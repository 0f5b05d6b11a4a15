/*
 * Declares the shared services that app code reads from one object: route lookup and fuel
 * calculation, repositories for local data, sync and usage reporting, ads, pending route loading,
 * and the display stores for release notes and updates. Each member is a read-only property, so
 * callers cannot swap a dependency once they hold the container.
 */
package com.torrofen.fuelcalculatormw.core.common

import com.torrofen.fuelcalculatormw.ads.AdsController
import com.torrofen.fuelcalculatormw.data.releasenotes.ReleaseNotesDisplayStore
import com.torrofen.fuelcalculatormw.data.sync.FuelCalculatorSyncManager
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.data.update.UpdateDisplayStore
import com.torrofen.fuelcalculatormw.domain.calculation.CustomConsumptionRouteCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.RouteProvider
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import com.torrofen.fuelcalculatormw.domain.repository.CustomConsumptionCategoryRepository
import com.torrofen.fuelcalculatormw.domain.repository.DashboardBannerRepository
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import com.torrofen.fuelcalculatormw.domain.repository.LogbookRepository
import com.torrofen.fuelcalculatormw.domain.repository.SavedRouteRepository
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoader

/**
 * Only properties are declared, so each implementation decides when each dependency is created;
 * DefaultAppContainer creates each one on first read and returns that same instance afterwards.
 */
interface AppContainer {
    val routeProvider: RouteProvider
    val fuelCalculator: FuelCalculator
    val customConsumptionRouteCalculator: CustomConsumptionRouteCalculator
    val settingsRepository: SettingsRepository
    val calculationHistoryRepository: CalculationHistoryRepository
    val savedRouteRepository: SavedRouteRepository
    val logbookRepository: LogbookRepository
    val customConsumptionCategoryRepository: CustomConsumptionCategoryRepository
    val fuelPriceRepository: FuelPriceRepository
    val appConfigurationRepository: AppConfigurationRepository
    val dashboardBannerRepository: DashboardBannerRepository
    val syncManager: FuelCalculatorSyncManager
    val usageEventReporter: UsageEventReporter
    val adsController: AdsController
    val pendingRouteLoader: PendingRouteLoader
    val releaseNotesDisplayStore: ReleaseNotesDisplayStore
    val updateDisplayStore: UpdateDisplayStore
}
