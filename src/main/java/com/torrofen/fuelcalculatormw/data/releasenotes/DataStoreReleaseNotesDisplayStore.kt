/*
 * Records which release notes were last shown, in a Preferences DataStore reached through the
 * application context. Two flows expose the stored version and note id, each emitting null while
 * its key is unset. markDisplayed writes them and reset clears both.
 */
package com.torrofen.fuelcalculatormw.data.releasenotes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreReleaseNotesDisplayStore(
    context: Context,
) : ReleaseNotesDisplayStore {

    private val dataStore: DataStore<Preferences> = context.applicationContext.releaseNotesDataStore

    override val lastDisplayedVersion: Flow<String?> =
        dataStore.data.map { preferences -> preferences[ReleaseNotesDisplayKeys.LAST_DISPLAYED_VERSION] }

    override val lastAutomaticallyDisplayedReleaseNoteId: Flow<Long?> =
        dataStore.data.map { preferences ->
            preferences[ReleaseNotesDisplayKeys.LAST_AUTOMATICALLY_DISPLAYED_RELEASE_NOTE_ID]
        }

    /**
     * A null argument leaves that stored value unchanged instead of clearing it, so either value
     * can be updated alone, in one edit.
     */
    override suspend fun markDisplayed(version: String?, id: Long?) {
        dataStore.edit { preferences ->
            version?.let { preferences[ReleaseNotesDisplayKeys.LAST_DISPLAYED_VERSION] = it }
            if (id != null) {
                preferences[ReleaseNotesDisplayKeys.LAST_AUTOMATICALLY_DISPLAYED_RELEASE_NOTE_ID] = id
            }
        }
    }

    /**
     * Both keys go in a single edit, so both flows then emit null.
     */
    override suspend fun reset() {
        dataStore.edit { preferences ->
            preferences.remove(ReleaseNotesDisplayKeys.LAST_DISPLAYED_VERSION)
            preferences.remove(ReleaseNotesDisplayKeys.LAST_AUTOMATICALLY_DISPLAYED_RELEASE_NOTE_ID)
        }
    }
}
