/*
 * Holds advertising settings decoded with kotlinx.serialization, mapping each snake_case JSON key
 * onto a Kotlin property.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that lacks any of these keys
 * still decodes and leaves that setting null.
 */
@Serializable
data class RemoteAdvertisements(
    @SerialName("ads_enabled") val adsEnabled: Boolean? = null,
    @SerialName("banner_ads_enabled") val bannerAdsEnabled: Boolean? = null,
    @SerialName("interstitial_ads_enabled") val interstitialAdsEnabled: Boolean? = null,
    @SerialName("interstitial_frequency") val interstitialFrequency: Int? = null,
    @SerialName("use_test_ads") val useTestAds: Boolean? = null,
    @SerialName("interstitial_ad_unit_id") val interstitialAdUnitId: String? = null,
    @SerialName("rewarded_ad_unit_id") val rewardedAdUnitId: String? = null
)
