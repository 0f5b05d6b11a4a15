/*
 * Lets callers ask whether the device is online without depending on a platform connectivity API.
 */
package com.torrofen.fuelcalculatormw.data.sync

interface NetworkStatusProvider {
    fun isOnline(): Boolean
}
