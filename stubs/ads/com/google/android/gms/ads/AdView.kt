// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills each
// request with a blank ad and fetches nothing. Only the members the app calls.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

/** A blank banner of the set size. */
class AdView(context: Context) : View(context) {
    private var adSize = AdSize(320, 50)
    var adUnitId: String = ""
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {
        adSize = size
        requestLayout()
    }

    /** Fills the request with a blank ad straight away. */
    fun loadAd(request: AdRequest) {
        adListener?.onAdLoaded()
    }

    fun destroy() {
        adListener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((adSize.width * density).toInt(), widthMeasureSpec),
            resolveSize((adSize.height * density).toInt(), heightMeasureSpec),
        )
    }
}
