/*
 * Reports the outcome of one sync attempt, including offline skips, concurrent runs, maintenance
 * mode and failures.
 */
package com.torrofen.fuelcalculatormw.data.sync

sealed class SyncResult {
    data class Success(val syncedAt: Long) : SyncResult()
    /**
     * Carries whether cached data can still be shown while offline.
     */
    data class SkippedOffline(val cachedDataAvailable: Boolean) : SyncResult()
    data object AlreadyRunning : SyncResult()
    data object MaintenanceMode : SyncResult()
    data class Failed(val message: String) : SyncResult()
}
