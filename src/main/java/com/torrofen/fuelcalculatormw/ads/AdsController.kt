package com.torrofen.fuelcalculatormw.ads

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Ads facade used by feature screens.
 */
interface AdsController {
    /**
     * Screens observe this flow, so configuration changes reach them without another call.
     */
    val configuration: StateFlow<AdsConfiguration>

    /** Initializes ads for the given activity. */
    fun initialize(activity: Activity)

    /** Called after a successful calculation; may show an interstitial. */
    fun requestInterstitialAfterSuccessfulCalculation(activity: Activity)

    /** Returns null when no banner may be shown. */
    fun bannerAdUnitId(): String?

    fun rewardedAdUnitId(): String?
}
