/*
 * Names the preference keys that hold the interstitial frequency counters.
 */
package com.torrofen.fuelcalculatormw.ads

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

internal object AdsFrequencyKeys {
    /**
     * Changing these key strings drops previously saved values.
     */
    val SUCCESSFUL_CALCULATION_COUNT = intPreferencesKey("successful_calculation_count")
    val LAST_INTERSTITIAL_SHOWN_AT = longPreferencesKey("last_interstitial_shown_at")
}
