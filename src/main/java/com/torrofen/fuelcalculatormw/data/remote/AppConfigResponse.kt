/*
 * Describes the remote app configuration payload for kotlinx.serialization, mapping snake_case
 * JSON keys onto properties through SerialName; every property has a default, so a payload that
 * omits any key still decodes.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad flags and frequency default to null, so an absent key stays distinguishable from an explicit
 * false or zero; maintenanceMode alone falls back to false. version and advertisements use their
 * property names as keys.
 */
@Serializable
data class AppConfigResponse(
    @SerialName("application_name")
    val applicationName: String? = null,
    @SerialName("support_email")
    val supportEmail: String? = null,
    @SerialName("support_phone")
    val supportPhone: String? = null,
    @SerialName("privacy_policy_url")
    val privacyPolicyUrl: String? = null,
    @SerialName("terms_url")
    val termsUrl: String? = null,
    @SerialName("maintenance_mode")
    val maintenanceMode: Boolean = false,
    val version: RemoteVersionConfiguration? = null,
    @SerialName("app_version")
    val appVersion: RemoteAppVersion? = null,
    @SerialName("ads_enabled")
    val adsEnabled: Boolean? = null,
    @SerialName("banner_ads_enabled")
    val bannerAdsEnabled: Boolean? = null,
    @SerialName("interstitial_ads_enabled")
    val interstitialAdsEnabled: Boolean? = null,
    @SerialName("interstitial_frequency")
    val interstitialFrequency: Int? = null,
    @SerialName("use_test_ads")
    val useTestAds: Boolean? = null,
    @SerialName("latest_release_note")
    val latestReleaseNote: RemoteReleaseNote? = null,
    val advertisements: RemoteAdvertisements? = null
)
