/*
 * Persists the ad frequency counters in the adsFrequencyDataStore preferences, reading and writing
 * the calculation count and the last interstitial time together.
 */
package com.torrofen.fuelcalculatormw.ads

import android.content.Context

import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.first

class DataStoreAdsFrequencyStore(
    private val context: Context
) : AdsFrequencyStore {
    override suspend fun read(): AdsFrequencyState {
        // Takes one snapshot of the current preferences; absent keys read as 0, which the policy
        // treats as no interstitial shown yet.
        val preferences = context.adsFrequencyDataStore.data.first()
        return AdsFrequencyState(
            successfulCalculationCount = preferences[AdsFrequencyKeys.SUCCESSFUL_CALCULATION_COUNT] ?: 0,
            lastInterstitialShownAt = preferences[AdsFrequencyKeys.LAST_INTERSTITIAL_SHOWN_AT] ?: 0L
        )
    }

    override suspend fun save(state: AdsFrequencyState) {
        // Both values are written in one edit transaction, so they are stored together.
        context.adsFrequencyDataStore.edit { preferences ->
            preferences[AdsFrequencyKeys.SUCCESSFUL_CALCULATION_COUNT] = state.successfulCalculationCount
            preferences[AdsFrequencyKeys.LAST_INTERSTITIAL_SHOWN_AT] = state.lastInterstitialShownAt
        }
    }
}
