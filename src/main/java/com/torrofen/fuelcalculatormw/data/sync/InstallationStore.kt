/*
 * Gives the app a stable installation UUID. It reads the value from the user settings DataStore,
 * and if the value is missing or blank it generates a random UUID and saves it, so later calls
 * return the same string.
 */
package com.torrofen.fuelcalculatormw.data.sync

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.torrofen.fuelcalculatormw.data.settings.userSettingsDataStore
import kotlinx.coroutines.flow.first
import java.util.UUID

class InstallationStore(
    private val context: Context,
) : InstallationIdentityStore {
    override suspend fun installationUuid(): String {
        val current = context.userSettingsDataStore.data.first()[INSTALLATION_UUID]
        if (!current.isNullOrBlank()) return current

        val created = UUID.randomUUID().toString()
        context.userSettingsDataStore.edit { it[INSTALLATION_UUID] = created }
        return created
    }

    private companion object {
        /**
         * The UUID shares the user settings DataStore, stored under this key.
         */
        val INSTALLATION_UUID = stringPreferencesKey("installation_uuid")
    }
}
