package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flat "app_version" block of the app configuration; absent keys decode to null.
 */
@Serializable
data class RemoteAppVersion(
    @SerialName("version_name") val versionName: String? = null,
    @SerialName("version_code") val versionCode: Int? = null,
    @SerialName("minimum_supported_version") val minimumSupportedVersion: Int? = null,
    @SerialName("minimum_supported_version_name") val minimumSupportedVersionName: String? = null,
    @SerialName("minimum_supported_version_code") val minimumSupportedVersionCode: Int? = null,
    @SerialName("force_update") val forceUpdate: Boolean? = null,
    @SerialName("release_notes") val releaseNotes: String? = null,
    @SerialName("download_url") val downloadUrl: String? = null,
    @SerialName("released_at") val releasedAt: String? = null,
)
