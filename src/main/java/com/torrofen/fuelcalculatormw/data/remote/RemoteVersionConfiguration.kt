package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nested "version" block of the app configuration; absent keys decode to null.
 */
@Serializable
data class RemoteVersionConfiguration(
    @SerialName("latest_version_name") val latestVersionName: String? = null,
    @SerialName("latest_version_code") val latestVersionCode: Int? = null,
    @SerialName("minimum_supported_version_name") val minimumSupportedVersionName: String? = null,
    @SerialName("minimum_supported_version_code") val minimumSupportedVersionCode: Int? = null,
    @SerialName("force_update") val forceUpdate: Boolean? = null,
    @SerialName("release_notes") val releaseNotes: String? = null,
    @SerialName("download_url") val downloadUrl: String? = null,
    @SerialName("released_at") val releasedAt: String? = null,
)
