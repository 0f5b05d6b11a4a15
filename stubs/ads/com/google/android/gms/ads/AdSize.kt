// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills each
// request with a blank ad and fetches nothing. Only the members the app calls.
package com.google.android.gms.ads

import android.content.Context

/** Width and height in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as asked and 50dp high. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize = AdSize(width, 50)
    }
}
