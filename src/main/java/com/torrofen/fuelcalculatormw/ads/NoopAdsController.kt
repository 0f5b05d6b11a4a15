/*
 * AdsController that does nothing: initialization and interstitial requests are ignored, both ad
 * unit ids are null, and configuration holds AdsConfiguration(false).
 */
package com.torrofen.fuelcalculatormw.ads

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NoopAdsController : AdsController {
    override fun initialize(activity: Activity) = Unit

    override fun bannerAdUnitId(): String? = null

    override fun rewardedAdUnitId(): String? = null

    override fun requestInterstitialAfterSuccessfulCalculation(activity: Activity) = Unit

    /**
     * The getter builds a new MutableStateFlow on every read, so separate reads never share one
     * flow instance.
     */
    override val configuration: StateFlow<AdsConfiguration>
        get() = MutableStateFlow(AdsConfiguration(false))
}
