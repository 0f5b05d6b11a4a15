/*
 * Runs one synchronization pass against the backend and publishes its progress as a SyncStatus
 * flow. After an online check, it tries installation registration, app configuration, fuel prices
 * and dashboard banners in turn, each in its own try block, so one failing step does not stop the
 * others. A pass is reported as Failed only when configuration, prices and banners all fail. A
 * failed registration is logged but never causes a Failed result on its own.
 */
package com.torrofen.fuelcalculatormw.data.sync

import android.os.Build
import android.util.Log

import com.torrofen.fuelcalculatormw.data.remote.ApiEnvelope
import com.torrofen.fuelcalculatormw.data.remote.FuelCalculatorApi
import com.torrofen.fuelcalculatormw.data.remote.InstallationRegisterRequest
import com.torrofen.fuelcalculatormw.data.remote.RemoteFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.FuelType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

private const val TAG = "FuelSyncManager"

class FuelCalculatorSyncManager(
    private val api: FuelCalculatorApi,
    private val fuelPriceDao: FuelPriceDao,
    private val appConfigurationDao: AppConfigurationDao,
    private val dashboardBannerDao: DashboardBannerDao,
    private val dashboardBannerImageCache: DashboardBannerImageCacher,
    private val installationStore: InstallationIdentityStore,
    private val connectivityChecker: NetworkStatusProvider,
) {
    private val _status = MutableStateFlow(SyncStatus())
    val status: StateFlow<SyncStatus> = _status.asStateFlow()
    private val syncMutex = Mutex()

    suspend fun syncNow(): SyncResult {
        // tryLock does not suspend, so an overlapping call returns AlreadyRunning at once instead
        // of waiting for the running pass.
        if (!syncMutex.tryLock()) {
            return SyncResult.AlreadyRunning
        }
        // The try begins only after the lock is held, so the unlock in finally always matches a
        // successful tryLock.
        try {
            if (!connectivityChecker.isOnline()) {
                // Only the first emission of the cached prices is read, which tells the caller
                // whether stored data exists to show while offline.
                val hasCache = fuelPriceDao.observeAll().first().isNotEmpty()
                _status.value = _status.value.copy(
                    isSyncing = false,
                    isOnline = false,
                    lastError = null,
                )
                return SyncResult.SkippedOffline(hasCache)
            }

            _status.value = _status.value.copy(isSyncing = true, isOnline = true, lastError = null)
            // This one timestamp is passed to every toEntity call in the pass and is reused as
            // lastSynchronizedAt.
            val syncedAt = System.currentTimeMillis()
            var maintenanceModeActive = false
            var configurationSynced = false
            var priceCacheUpdated = false
            var remoteBannerCacheUpdated = false
            val syncIssues = mutableListOf<String>()

            try {
                val installationUuid = installationStore.installationUuid()
                registerInstallation(installationUuid)
            } catch (error: Throwable) {
                Log.w(TAG, "Installation registration failed", error)
                syncIssues += "installation registration"
            }

            try {
                val appConfig = requireSuccessfulData(api.appConfig(), "app configuration")
                appConfigurationDao.upsert(appConfig.toEntity(syncedAt))
                // Maintenance mode is known only when the configuration synced; a failed
                // configuration fetch leaves it false.
                maintenanceModeActive = appConfig.maintenanceMode
                configurationSynced = true
            } catch (error: Throwable) {
                Log.e(TAG, "App configuration synchronization failed", error)
                syncIssues += "app configuration"
            }

            try {
                val currentPrices = requireSuccessfulData(api.currentFuelPrices(), "fuel prices")
                // Both prices are validated before either upsert, so an invalid diesel price also
                // leaves the stored petrol price untouched.
                val petrolPrice = requireValidPrice(currentPrices.petrol, "petrol")
                val dieselPrice = requireValidPrice(currentPrices.diesel, "diesel")
                fuelPriceDao.upsert(petrolPrice.toEntity(FuelType.Petrol, syncedAt))
                fuelPriceDao.upsert(dieselPrice.toEntity(FuelType.Diesel, syncedAt))
                priceCacheUpdated = true
            } catch (error: Throwable) {
                Log.e(TAG, "Fuel price synchronization failed", error)
                syncIssues += "fuel prices"
            }

            try {
                // Any exception in this block, including an unsuccessful response, skips
                // replaceAll and leaves the stored banners as they were.
                val remoteDashboardBanners = requireSuccessfulData(api.dashboardBanners(), "dashboard banners")
                val cachedBannersById = dashboardBannerDao.getAll().associateBy { it.id }
                // Banners with a blank image URL or title are dropped before any download. The
                // remaining images are cached one after another, each reusing the stored path of
                // the banner with the same id.
                val bannersWithCachedImages = remoteDashboardBanners
                    .filter { it.imageUrl.isNotBlank() && it.title.isNotBlank() }
                    .map { remote ->
                        remote.toEntity(
                            syncedAt = syncedAt,
                            localImagePath = dashboardBannerImageCache.cacheImage(
                                bannerId = remote.id,
                                imageUrl = remote.imageUrl,
                                previousLocalPath = cachedBannersById[
                                    remote.id,
                                ]?.localImagePath,
                            ),
                        )
                    }

                // Replace the stored banners with the freshly synced set.
                dashboardBannerDao.replaceAll(bannersWithCachedImages)
                remoteBannerCacheUpdated = true
            } catch (error: Throwable) {
                Log.e(TAG, "Dashboard banner synchronization failed", error)
                syncIssues += "dashboard banners"
            }

            if (!configurationSynced && !priceCacheUpdated && !remoteBannerCacheUpdated) {
                val errorMessage = if (syncIssues.isEmpty()) {
                    "Synchronization failed. Cached data was kept."
                } else {
                    // For example, if configuration and banners fail, the message reads
                    // "Synchronization failed for app configuration and dashboard banners. Cached
                    // data was kept."
                    syncIssues.joinToString(prefix = "Synchronization failed for ", separator = " and ") +
                        ". Cached data was kept."
                }
                _status.value = _status.value.copy(
                    isSyncing = false,
                    lastError = errorMessage,
                )
                return SyncResult.Failed(errorMessage)
            }

            // A fresh SyncStatus rather than copy, so any earlier lastError is dropped and the
            // timestamp is set only on a non-failed run.
            _status.value = SyncStatus(
                isSyncing = false,
                isOnline = true,
                lastSynchronizedAt = syncedAt,
            )
            // When the synced configuration has maintenance mode on, the result is MaintenanceMode
            // rather than Success, even if prices and banners also updated.
            return when {
                maintenanceModeActive -> SyncResult.MaintenanceMode
                else -> SyncResult.Success(syncedAt)
            }
        } finally {
            syncMutex.unlock()
        }
    }

    private suspend fun registerInstallation(installationUuid: String) {
        // Sends the installation id with a fixed app version and device details. A null Android
        // release becomes "Unknown", and the model string is trimmed so it has no stray space when
        // one part is empty.
        api.registerInstallation(
            InstallationRegisterRequest(
                installationUuid = installationUuid,
                appVersion = "1.0.1",
                androidVersion = Build.VERSION.RELEASE ?: "Unknown",
                deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
            ),
        )
    }

    /**
     * Throws IllegalArgumentException, which the calling step's catch records as a sync issue. The
     * success flag is checked before the data, so an unsuccessful response fails even if it
     * carries data.
     */
    private fun <T> requireSuccessfulData(
        response: ApiEnvelope<T>,
        dataName: String,
    ): T {
        require(response.success) { "Backend returned unsuccessful $dataName response." }
        return requireNotNull(response.data) { "Backend returned empty $dataName response." }
    }

    /**
     * Rejects a missing price, a price per litre of zero or below (0.0 gives "Invalid petrol
     * price."), and a blank effective or updated date.
     */
    private fun requireValidPrice(price: RemoteFuelPrice?, fuelName: String): RemoteFuelPrice {
        requireNotNull(price) { "Missing $fuelName price." }
        require(price.pricePerLitre > 0.0) { "Invalid $fuelName price." }
        require(price.effectiveDate.isNotBlank()) { "Missing $fuelName effective date." }
        require(price.updatedAt.isNotBlank()) { "Missing $fuelName updated date." }
        return price
    }
}
