/*
 * Implements UpdateDisplayStore on the update_display preferences DataStore: reads turn the stored
 * keys into UpdateDisplayPreferences, and each dismissal writes both keys together.
 */
package com.torrofen.fuelcalculatormw.data.update

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreUpdateDisplayStore(
    context: Context,
) : UpdateDisplayStore {
    private val dataStore = context.applicationContext.updateDisplayDataStore

    /**
     * Missing keys read as null, so before any dismissal this emits UpdateDisplayPreferences(null,
     * null).
     */
    override val preferences: Flow<UpdateDisplayPreferences> = dataStore.data.map { prefs ->
        UpdateDisplayPreferences(
            lastDismissedOptionalVersionCode = prefs[Keys.LAST_DISMISSED_OPTIONAL_VERSION_CODE],
            lastDismissedOptionalVersionAt = prefs[Keys.LAST_DISMISSED_OPTIONAL_VERSION_AT],
        )
    }

    override suspend fun dismissOptionalVersion(
        versionCode: Int,
        dismissedAt: Long,
    ) {
        // A single edit transaction writes the code and the timestamp together, so readers never
        // see one updated without the other.
        dataStore.edit { prefs ->
            prefs[Keys.LAST_DISMISSED_OPTIONAL_VERSION_CODE] = versionCode
            prefs[Keys.LAST_DISMISSED_OPTIONAL_VERSION_AT] = dismissedAt
        }
    }

    /**
     * These key names are the persisted storage identifiers, so renaming them leaves previously
     * saved values unread.
     */
    private object Keys {
        val LAST_DISMISSED_OPTIONAL_VERSION_CODE = intPreferencesKey("last_dismissed_optional_version_code")
        val LAST_DISMISSED_OPTIONAL_VERSION_AT = longPreferencesKey("last_dismissed_optional_version_at")
    }
}
