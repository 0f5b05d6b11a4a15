/*
 * Decides after each successful calculation whether to request an interstitial by combining a
 * count-based frequency with a minimum 90-second gap. The shown time changes only through
 * markInterstitialShown.
 */
package com.torrofen.fuelcalculatormw.ads

private const val MINIMUM_INTERSTITIAL_GAP_MS = 90L * 1_000L

fun recordSuccessfulCalculationForAds(
    state: AdsFrequencyState,
    configuration: AdsConfiguration,
    nowMillis: Long
): InterstitialDecision {
    val nextCount = state.successfulCalculationCount + 1
    val updatedState = state.copy(successfulCalculationCount = nextCount)
    // With frequency 3, counts 3, 6 and 9 qualify; nextCount > 1 stops a frequency of 1 from
    // firing on the first calculation.
    val frequencyReached = configuration.canShowInterstitial &&
        nextCount > 1 &&
        nextCount % configuration.interstitialFrequency == 0
    // Zero means never shown; a last show at 100000 and now at 150000 leave 50000 ms, below 90000,
    // so there is no request.
    val gapSatisfied = state.lastInterstitialShownAt == 0L ||
        nowMillis - state.lastInterstitialShownAt >= MINIMUM_INTERSTITIAL_GAP_MS
    return InterstitialDecision(
        updatedState = updatedState,
        shouldRequestInterstitial = frequencyReached && gapSatisfied
    )
}

fun markInterstitialShown(state: AdsFrequencyState, shownAtMillis: Long): AdsFrequencyState {
    return state.copy(lastInterstitialShownAt = shownAtMillis)
}
