/*
 * Holds one immutable snapshot of app-wide settings: support contacts and links, maintenance and
 * update flags, ad switches and unit IDs, and optional release-note and version objects, stamped
 * with a sync time.
 */
package com.torrofen.fuelcalculatormw.domain.model

/**
 * Every field from adsEnabled onward defaults to null, so it can be built without ad, release-note
 * or version data; as a data class, copy yields changed snapshots and equality compares all
 * fields.
 */
data class AppConfiguration(
    val applicationName: String,
    val supportEmail: String?,
    val supportPhone: String?,
    val privacyPolicyUrl: String?,
    val termsUrl: String?,
    val maintenanceMode: Boolean,
    val currentVersion: String?,
    val minimumSupportedVersion: Int?,
    val forceUpdate: Boolean,
    val releaseNotes: String?,
    val downloadUrl: String?,
    val lastSyncedAt: Long,
    // Ad configuration
    val adsEnabled: Boolean? = null,
    val bannerAdsEnabled: Boolean? = null,
    val interstitialAdsEnabled: Boolean? = null,
    val interstitialFrequency: Int? = null,
    val useTestAds: Boolean? = null,
    val interstitialAdUnitId: String? = null,
    val rewardedAdUnitId: String? = null,
    // Release note data
    val latestReleaseNote: ReleaseNote? = null,
    // App version data
    val appVersion: AppVersionConfiguration? = null
)
