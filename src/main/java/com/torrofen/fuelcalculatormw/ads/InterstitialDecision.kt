/*
 * Pairs the incremented ad state with whether to request an interstitial.
 */
package com.torrofen.fuelcalculatormw.ads

data class InterstitialDecision(
    val updatedState: AdsFrequencyState,
    val shouldRequestInterstitial: Boolean
)
