/*
 * Holds the typed preference keys for release-notes display state: one String key for a version
 * and one Long key for a note id.
 */
package com.torrofen.fuelcalculatormw.data.releasenotes

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object ReleaseNotesDisplayKeys {
    val LAST_DISPLAYED_VERSION = stringPreferencesKey("last_displayed_version")
    val LAST_AUTOMATICALLY_DISPLAYED_RELEASE_NOTE_ID =
        longPreferencesKey("last_automatically_displayed_release_note_id")
}
