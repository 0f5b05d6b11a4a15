/*
 * Holds one immutable snapshot of synced app settings: support contacts, maintenance and update
 * flags, ad options and latest-release details, stamped with lastSyncedAt. Being a data class, it
 * compares by value.
 */
package com.torrofen.fuelcalculatormw.data.sync

/**
 * Only applicationName, maintenanceMode, forceUpdate and lastSyncedAt reject null, and id defaults
 * to 1; every other field is nullable yet has no default, so callers must pass each one.
 */
data class AppConfigurationEntity(
    val id: Int = 1,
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
    val adsEnabled: Boolean?,
    val bannerAdsEnabled: Boolean?,
    val interstitialAdsEnabled: Boolean?,
    val interstitialFrequency: Int?,
    val useTestAds: Boolean?,
    val interstitialAdUnitId: String?,
    val rewardedAdUnitId: String?,
    val latestReleaseVersion: String?,
    val latestReleaseTitle: String?,
    val latestReleaseDescription: String?,
    val latestReleaseDate: String?,
    val latestReleaseForceDisplay: Boolean?,
    val latestReleaseId: Long?,
    val latestReleaseUpdatedAt: String?,
    val latestVersionCode: Int?,
    val minimumSupportedVersionName: String?,
    val minimumSupportedVersionCode: Int?,
    val appVersionReleasedAt: String?,
)
