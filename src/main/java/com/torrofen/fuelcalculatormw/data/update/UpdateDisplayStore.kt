package com.torrofen.fuelcalculatormw.data.update

import kotlinx.coroutines.flow.Flow

/** Persists which optional update version was dismissed and when. */
interface UpdateDisplayStore {
    val preferences: Flow<UpdateDisplayPreferences>

    /**
     * A new call overwrites the previous dismissal; only the latest version and time are kept.
     */
    suspend fun dismissOptionalVersion(
        versionCode: Int,
        dismissedAt: Long = System.currentTimeMillis(),
    )
}
