package com.torrofen.fuelcalculatormw.data.sync

/**
 * In-memory runtime state of synchronization work.
 *
 * @property isSyncing True while a sync attempt is running.
 * @property isOnline Last observed connectivity state.
 * @property lastSynchronizedAt Timestamp of the last successful sync, if any.
 * @property lastError Short message from the most recent sync failure, if any.
 */
data class SyncStatus(
    val isSyncing: Boolean = false,
    val isOnline: Boolean = false,
    val lastSynchronizedAt: Long? = null,
    val lastError: String? = null,
)
