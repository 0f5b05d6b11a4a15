/*
 * Lets callers get a per-installation UUID string without knowing where it is stored.
 */
package com.torrofen.fuelcalculatormw.data.sync

interface InstallationIdentityStore {
    suspend fun installationUuid(): String
}
