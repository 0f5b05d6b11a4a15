/*
 * Builds each dependency behind a lazy delegate, so nothing is created until its first read and
 * later reads get the same instance. The Room-backed repositories and the sync manager all draw
 * DAOs from one FuelCalculatorDatabase. The sync manager and the usage reporter share one API
 * client, installation store and connectivity checker. Reading one property can build others
 * first; for example, adsController pulls in appConfigurationRepository and so the database.
 * Because of this, callers need no set order of reads.
 */
package com.torrofen.fuelcalculatormw.core.common

import android.content.Context
import com.torrofen.fuelcalculatormw.ads.AdsController
import com.torrofen.fuelcalculatormw.ads.AndroidAdsController
import com.torrofen.fuelcalculatormw.ads.DataStoreAdsFrequencyStore
import com.torrofen.fuelcalculatormw.data.customcategory.RoomCustomConsumptionCategoryRepository
import com.torrofen.fuelcalculatormw.data.history.RoomCalculationHistoryRepository
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.logbook.RoomLogbookRepository
import com.torrofen.fuelcalculatormw.data.releasenotes.DataStoreReleaseNotesDisplayStore
import com.torrofen.fuelcalculatormw.data.releasenotes.ReleaseNotesDisplayStore
import com.torrofen.fuelcalculatormw.data.remote.FuelCalculatorApi
import com.torrofen.fuelcalculatormw.data.remote.NetworkModule
import com.torrofen.fuelcalculatormw.data.savedroutes.RoomSavedRouteRepository
import com.torrofen.fuelcalculatormw.data.settings.DataStoreSettingsRepository
import com.torrofen.fuelcalculatormw.data.sync.ConnectivityChecker
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerImageCache
import com.torrofen.fuelcalculatormw.data.sync.FuelCalculatorSyncManager
import com.torrofen.fuelcalculatormw.data.sync.InstallationStore
import com.torrofen.fuelcalculatormw.data.sync.RemoteUsageEventReporter
import com.torrofen.fuelcalculatormw.data.sync.RoomAppConfigurationRepository
import com.torrofen.fuelcalculatormw.data.sync.RoomDashboardBannerRepository
import com.torrofen.fuelcalculatormw.data.sync.RoomFuelPriceRepository
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.data.update.DataStoreUpdateDisplayStore
import com.torrofen.fuelcalculatormw.data.update.UpdateDisplayStore
import com.torrofen.fuelcalculatormw.domain.calculation.CustomConsumptionRouteCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.DefaultFuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.MalawiMatrixRouteProvider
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

class DefaultAppContainer(context: Context) : AppContainer {
    /**
     * Keeps the application context instead of the passed one, so the objects built here don't
     * hold on to the passed context, which may be an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * lazy uses its synchronized mode by default, so two threads reading a property for the first
     * time still get one shared instance.
     */
    override val settingsRepository: SettingsRepository by lazy {
        DataStoreSettingsRepository(appContext)
    }

    override val routeProvider: RouteProvider by lazy {
        MalawiMatrixRouteProvider()
    }

    override val fuelCalculator: FuelCalculator by lazy {
        DefaultFuelCalculator()
    }

    /**
     * The whole container uses this one database. The first read of any Room repository,
     * syncManager or adsController opens it through getInstance.
     */
    private val database: FuelCalculatorDatabase by lazy {
        FuelCalculatorDatabase.getInstance(appContext)
    }

    /**
     * Created by NetworkModule on first use and shared by syncManager and usageEventReporter.
     */
    private val api: FuelCalculatorApi by lazy {
        NetworkModule.createApi()
    }

    /**
     * This store and connectivityChecker are passed to both syncManager and usageEventReporter, so
     * both see the same instances.
     */
    private val installationStore: InstallationStore by lazy {
        InstallationStore(appContext)
    }

    private val connectivityChecker: ConnectivityChecker by lazy {
        ConnectivityChecker(appContext)
    }

    /**
     * Used only by syncManager.
     */
    private val dashboardBannerImageCache: DashboardBannerImageCache by lazy {
        DashboardBannerImageCache(appContext)
    }

    /**
     * Each Room repository wraps one DAO taken from the shared database, so all of them work
     * against the same database.
     */
    override val calculationHistoryRepository: CalculationHistoryRepository by lazy {
        RoomCalculationHistoryRepository(database.calculationHistoryDao())
    }

    override val savedRouteRepository: SavedRouteRepository by lazy {
        RoomSavedRouteRepository(database.savedRouteDao())
    }

    override val logbookRepository: LogbookRepository by lazy {
        RoomLogbookRepository(database.logbookDao())
    }

    /**
     * Built with no arguments, and every reader of the container gets this same loader.
     */
    override val pendingRouteLoader: PendingRouteLoader by lazy {
        PendingRouteLoader()
    }

    override val customConsumptionCategoryRepository: CustomConsumptionCategoryRepository by lazy {
        RoomCustomConsumptionCategoryRepository(database.customConsumptionCategoryDao())
    }

    override val customConsumptionRouteCalculator: CustomConsumptionRouteCalculator by lazy {
        CustomConsumptionRouteCalculator()
    }

    override val fuelPriceRepository: FuelPriceRepository by lazy {
        RoomFuelPriceRepository(database.fuelPriceDao())
    }

    override val appConfigurationRepository: AppConfigurationRepository by lazy {
        RoomAppConfigurationRepository(database.appConfigurationDao())
    }

    override val dashboardBannerRepository: DashboardBannerRepository by lazy {
        RoomDashboardBannerRepository(database.dashboardBannerDao())
    }

    /**
     * Receives the fuel price, app configuration and dashboard banner DAOs directly instead of the
     * repositories. These come from the same database that the matching repositories wrap, so both
     * sides work on one set of tables.
     */
    override val syncManager: FuelCalculatorSyncManager by lazy {
        FuelCalculatorSyncManager(
            api = api,
            fuelPriceDao = database.fuelPriceDao(),
            appConfigurationDao = database.appConfigurationDao(),
            dashboardBannerDao = database.dashboardBannerDao(),
            dashboardBannerImageCache = dashboardBannerImageCache,
            installationStore = installationStore,
            connectivityChecker = connectivityChecker
        )
    }

    /**
     * Shares the API client, installation store and connectivity checker with syncManager.
     */
    override val usageEventReporter: UsageEventReporter by lazy {
        RemoteUsageEventReporter(
            api = api,
            installationStore = installationStore,
            connectivityChecker = connectivityChecker
        )
    }

    /**
     * Reading this builds appConfigurationRepository, and with it the database, if they don't
     * exist yet. The frequency store is created here and can be reached only through the
     * controller.
     */
    override val adsController: AdsController by lazy {
        AndroidAdsController(
            appContext = appContext,
            appConfigurationRepository = appConfigurationRepository,
            frequencyStore = DataStoreAdsFrequencyStore(appContext)
        )
    }

    /**
     * This store and updateDisplayStore need only the application context, so reading them never
     * opens the database or the API client.
     */
    override val releaseNotesDisplayStore: ReleaseNotesDisplayStore by lazy {
        DataStoreReleaseNotesDisplayStore(appContext)
    }

    override val updateDisplayStore: UpdateDisplayStore by lazy {
        DataStoreUpdateDisplayStore(appContext)
    }
}
