/*
 * Holds the latest and minimum supported versions, release details and a force-update flag; every
 * field except forceUpdate may be null.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class AppVersionConfiguration(
    val latestVersionName: String?,
    val latestVersionCode: Int?,
    val minimumSupportedVersionName: String?,
    val minimumSupportedVersionCode: Int?,
    val forceUpdate: Boolean,
    val releaseNotes: String?,
    val downloadUrl: String?,
    val releasedAt: String?
)
