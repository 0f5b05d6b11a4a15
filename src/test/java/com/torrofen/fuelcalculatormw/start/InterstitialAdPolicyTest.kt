/*
 * Checks the interstitial frequency rules through plain functions, with no UI:
 * recordSuccessfulCalculationForAds returns a decision and the updated state, and
 * markInterstitialShown stamps the show time. The test threads the state through both in turn,
 * feeding the stamped state into the next calculation.
 */
package com.torrofen.fuelcalculatormw.start

import com.torrofen.fuelcalculatormw.ads.AdsConfiguration
import com.torrofen.fuelcalculatormw.ads.AdsFrequencyState
import com.torrofen.fuelcalculatormw.ads.markInterstitialShown
import com.torrofen.fuelcalculatormw.ads.recordSuccessfulCalculationForAds
import org.junit.Assert.assertEquals
import org.junit.Test

class InterstitialAdPolicyTest {
    /**
     * Frequency 3, so only every third successful calculation qualifies.
     */
    private val ads = AdsConfiguration(adsEnabled = true, interstitialAdsEnabled = true, interstitialFrequency = 3)

    @Test
    fun everyNthCalculationAsksForAnInterstitialUnlessOneWasShownWithin90Seconds() {
        var state = AdsFrequencyState()
        var now = 1_000_000L
        val asked = (1..9).map {
            // One minute between calculations: a qualifying count comes three calls after the last
            // show.
            now += 60_000L
            val decision = recordSuccessfulCalculationForAds(state, ads, nowMillis = now)
            state = if (decision.shouldRequestInterstitial) {
                markInterstitialShown(decision.updatedState, shownAtMillis = now)
            } else {
                decision.updatedState
            }
            decision.shouldRequestInterstitial
        }
        // Counts 3, 6 and 9 qualify; 3 minutes pass between them, more than the 90 s gap.
        assertEquals(listOf(3, 6, 9), asked.indices.filter { asked[it] }.map { it + 1 })

        // Count 2 becomes 3, a qualifying count, but only 89 s have passed since the last show,
        // under the 90 s gap, so no interstitial is asked for.
        val tooSoon = recordSuccessfulCalculationForAds(
            AdsFrequencyState(successfulCalculationCount = 2, lastInterstitialShownAt = now),
            ads,
            nowMillis = now + 89_000L,
        )
        assertEquals(false, tooSoon.shouldRequestInterstitial)
    }
}
