package com.torrofen.fuelcalculatormw.ads

/** Counters used to cap interstitial frequency. */
data class AdsFrequencyState(
    val successfulCalculationCount: Int = 0,
    val lastInterstitialShownAt: Long = 0L
)
