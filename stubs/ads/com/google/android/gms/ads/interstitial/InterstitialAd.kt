// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills each
// request with a blank ad and fetches nothing. Only the members the app calls.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

/** A blank full-screen ad; closing it (back) reports the dismissal. */
class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setOnDismissListener { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
        }.show()
    }

    companion object {
        /** Every request is filled at once. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            callback.onAdLoaded(InterstitialAd())
        }
    }
}
