/*
 * Shows an adaptive anchored banner sized to the available width, built and loaded once per banner
 * ad unit id from the controller. A load failure flips remembered state so nothing is emitted
 * afterwards. A disposable effect destroys the held AdView when the id changes or the banner
 * leaves composition.
 */
package com.torrofen.fuelcalculatormw.ads

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

private const val TAG = "BannerAdView"

@Composable
fun BannerAdView(
    modifier: Modifier = Modifier,
    controller: AdsController = LocalAdsController.current
) {
    // With no banner id nothing is drawn; both remembered values below are keyed on the id, so a
    // new id resets the failure flag and the held view.
    val adUnitId = controller.bannerAdUnitId() ?: return
    var failed by remember(adUnitId) { mutableStateOf(false) }
    if (failed) return

    // Holds the view built by the factory only so the dispose step can destroy it.
    var adView by remember(adUnitId) { mutableStateOf<AdView?>(null) }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val widthPixels = with(density) { maxWidth.roundToPx() }
        // Banner width in dp, never narrower than 320
        val adWidth = (widthPixels / density.density).toInt().coerceAtLeast(320)

        // Keyed on the ad unit id, so a new id builds and loads a new view.
        key(adUnitId) {
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    AdView(context).apply {
                        // The size is computed once, when the factory runs for this key (e.g. 1080
                        // px at density 2.625 gives 411 dp), and it is not rebuilt if adWidth
                        // later changes.
                        setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                context,
                                adWidth
                            )
                        )
                        this.adUnitId = adUnitId
                        adListener = object : AdListener() {
                            override fun onAdLoaded() {
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                // Setting this recomposes into the early return, so the
                                // AndroidView and DisposableEffect leave composition and onDispose
                                // destroys the view.
                                failed = true
                            }
                        }
                        loadAd(AdRequest.Builder().build())
                        adView = this
                    }
                }
            )
        }
    }

    // Runs when the id changes or the banner leaves composition, and clears the reference after
    // destroying it.
    DisposableEffect(adUnitId) {
        onDispose {
            adView?.destroy()
            adView = null
        }
    }
}
