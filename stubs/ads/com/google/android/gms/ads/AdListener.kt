// Stand-in for the Google Mobile Ads SDK, which is not served here: an ad network that fills each
// request with a blank ad and fetches nothing. Only the members the app calls.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
