/*
 * Drives AdMob banner, rewarded and interstitial ads from a configuration flow that mirrors the
 * app configuration repository and starts with ads disabled. The unit id getters read its current
 * value synchronously. initialize starts the SDK and preloads one interstitial. Each successful
 * calculation updates the persisted frequency state, and a preloaded interstitial is shown when
 * that state allows it. After the ad is dismissed or fails to show, the next one is loaded, with
 * the flags below ensuring only one ad is cached or loading.
 */
package com.torrofen.fuelcalculatormw.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AndroidAdsController(
    private val appContext: Context,
    appConfigurationRepository: AppConfigurationRepository,
    private val frequencyStore: AdsFrequencyStore
) : AdsController {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main.immediate keeps
     * the mutable fields below on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var initialized = false
    private var interstitialAd: InterstitialAd? = null
    private var isLoadingInterstitial = false

    // Ads stay off until the repository delivers the real configuration.
    override val configuration: StateFlow<AdsConfiguration> =
        appConfigurationRepository.observe()
            .map(AdsConfiguration::fromAppConfiguration)
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                AdsConfiguration.DEVELOPMENT_DEFAULTS.copy(adsEnabled = false)
            )

    override fun initialize(activity: Activity) {
        // Repeated calls do nothing, so only the first activity passed in is used to initialize
        // the SDK.
        if (initialized) return
        initialized = true
        scope.launch(Dispatchers.IO) {
            MobileAds.initialize(activity) {}
        }
        // If the current configuration does not yet allow interstitials, no load starts here;
        // later requests call loadInterstitialIfNeeded again.
        loadInterstitialIfNeeded(activity)
    }

    override fun bannerAdUnitId(): String? {
        val ads = configuration.value
        if (!ads.canShowBanner) return null
        if (ads.useTestAds) {
            return AdMobIds.TEST_BANNER_UNIT_ID
        }
        // A blank production id yields null, so no banner is requested.
        return AdMobIds.PRODUCTION_BANNER_UNIT_ID.takeIf { it.isNotBlank() }
    }

    override fun rewardedAdUnitId(): String? {
        val ads = configuration.value
        if (!ads.adsEnabled) return null
        return if (ads.useTestAds) {
            AdMobIds.TEST_REWARDED_UNIT_ID
        } else {
            // This may be null; callers must treat null as no rewarded ad.
            ads.rewardedAdUnitId
        }
    }

    override fun requestInterstitialAfterSuccessfulCalculation(activity: Activity) {
        val ads = configuration.value
        if (!ads.canShowInterstitial) return

        scope.launch {
            val currentState = frequencyStore.read()
            val decision = recordSuccessfulCalculationForAds(
                state = currentState,
                configuration = ads,
                nowMillis = System.currentTimeMillis()
            )
            // The counted calculation is saved before branching, so it persists even when no ad is
            // shown.
            frequencyStore.save(decision.updatedState)

            if (!decision.shouldRequestInterstitial) {
                loadInterstitialIfNeeded(activity)
                return@launch
            }

            val ad = interstitialAd
            // With nothing preloaded, this opportunity is skipped and only a load is started.
            if (ad == null) {
                loadInterstitialIfNeeded(activity)
                return@launch
            }

            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    loadInterstitialIfNeeded(activity)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    interstitialAd = null
                    loadInterstitialIfNeeded(activity)
                }
            }
            // The cached ad is cleared before showing, so a later request cannot show the same
            // object again.
            interstitialAd = null
            // The shown time is applied on top of decision.updatedState, so both changes end up in
            // this second save.
            val updatedState = markInterstitialShown(
                state = decision.updatedState,
                shownAtMillis = System.currentTimeMillis()
            )
            frequencyStore.save(updatedState)
            ad.show(activity)
        }
    }

    private fun loadInterstitialIfNeeded(activity: Activity) {
        val ads = configuration.value
        // At most one ad is cached and one load is in flight at a time.
        if (!ads.canShowInterstitial || interstitialAd != null || isLoadingInterstitial) return

        val adUnitId = if (ads.useTestAds) {
            AdMobIds.TEST_INTERSTITIAL_UNIT_ID
        } else {
            // Without a production interstitial id, nothing loads and the loading flag stays
            // unset.
            ads.interstitialAdUnitId ?: return
        }
        // Set before the asynchronous load, so calls made while it runs return early.
        isLoadingInterstitial = true
        InterstitialAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoadingInterstitial = false
                }

                // Clearing the flag lets the next call retry; nothing here retries automatically.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isLoadingInterstitial = false
                }
            }
        )
    }

    private companion object {
        const val TAG = "AdsController"
    }
}
