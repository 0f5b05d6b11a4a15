/*
 * Suspending read and write access to the interstitial frequency counters.
 */
package com.torrofen.fuelcalculatormw.ads

interface AdsFrequencyStore {
    suspend fun read(): AdsFrequencyState
    suspend fun save(state: AdsFrequencyState)
}
