/*
 * Gives the app a Preferences DataStore for release-notes display state, reached as a Context
 * extension property.
 */
package com.torrofen.fuelcalculatormw.data.releasenotes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val RELEASE_NOTES_DATASTORE_NAME = "release_notes_display"

/**
 * The delegate keeps one instance per process for this file name, so other code should read and
 * write through this property rather than open a second DataStore on the same name.
 */
internal val Context.releaseNotesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = RELEASE_NOTES_DATASTORE_NAME,
)
