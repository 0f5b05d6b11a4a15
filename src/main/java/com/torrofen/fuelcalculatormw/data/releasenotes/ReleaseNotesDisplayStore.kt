/*
 * Declares how to read, as flows, and record the last shown release-notes version and note id;
 * either value may be null.
 */
package com.torrofen.fuelcalculatormw.data.releasenotes

import kotlinx.coroutines.flow.Flow

interface ReleaseNotesDisplayStore {
    val lastDisplayedVersion: Flow<String?>
    val lastAutomaticallyDisplayedReleaseNoteId: Flow<Long?>
    suspend fun markDisplayed(version: String?, id: Long?)
    suspend fun reset()
}
