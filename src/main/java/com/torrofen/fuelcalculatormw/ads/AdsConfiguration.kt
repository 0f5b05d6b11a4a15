package com.torrofen.fuelcalculatormw.ads

import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import kotlin.text.Regex

/**
 * Ad feature flags. Ads are off by default; the banner and interstitial flags only take effect
 * while [adsEnabled] is true.
 */
data class AdsConfiguration(
    val adsEnabled: Boolean = false,
    val bannerAdsEnabled: Boolean = false,
    val interstitialAdsEnabled: Boolean = false,
    val interstitialFrequency: Int = 4,
    val useTestAds: Boolean = true,
    val interstitialAdUnitId: String? = null,
    val rewardedAdUnitId: String? = null
) {
    /**
     * Both flags must be true, so enabling banners alone shows nothing.
     */
    val canShowBanner: Boolean get() = adsEnabled && bannerAdsEnabled

    /** Also requires an interstitial frequency between 2 and 20. */
    val canShowInterstitial: Boolean
        get() = adsEnabled && interstitialAdsEnabled && interstitialFrequency in 2..20

    companion object {
        /**
         * All ads disabled, test ads selected.
         */
        val DEVELOPMENT_DEFAULTS = AdsConfiguration()

        /**
         * Builds a configuration from remote values, using [DEVELOPMENT_DEFAULTS] for missing ones.
         * An out-of-range frequency returns the defaults unchanged, and ad unit ids that don't
         * match the AdMob format become null.
         */
        fun fromAppConfiguration(config: AppConfiguration?): AdsConfiguration {
            // A null config keeps every default, giving ads off and test ads on.
            val defaults = DEVELOPMENT_DEFAULTS
            val frequency = config?.interstitialFrequency
            // One out-of-range frequency discards every remote value, not just the frequency. For
            // example, 25 yields all ads off.
            if (frequency != null && frequency !in 2..20) return defaults
            return AdsConfiguration(
                adsEnabled = config?.adsEnabled ?: defaults.adsEnabled,
                bannerAdsEnabled = config?.bannerAdsEnabled ?: defaults.bannerAdsEnabled,
                interstitialAdsEnabled = config?.interstitialAdsEnabled ?: defaults.interstitialAdsEnabled,
                interstitialFrequency = frequency ?: defaults.interstitialFrequency,
                useTestAds = config?.useTestAds ?: defaults.useTestAds,
                interstitialAdUnitId = asValidAdUnitId(config?.interstitialAdUnitId),
                rewardedAdUnitId = asValidAdUnitId(config?.rewardedAdUnitId)
            )
        }

        /**
         * Sixteen digits, a slash, then ten digits. The sample test IDs above match this pattern.
         */
        private val ADMOB_UNIT_ID = Regex("^ca-app-pub-[0-9]{16}/[0-9]{10}$")

        /**
         * Surrounding whitespace is trimmed before matching, and a blank or null value becomes
         * null.
         */
        private fun asValidAdUnitId(value: String?): String? =
            value?.trim()?.takeIf { ADMOB_UNIT_ID.matches(it) }
    }
}
