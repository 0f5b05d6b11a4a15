package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstallationRegisterRequest(
    @SerialName("installation_uuid") val installationUuid: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("android_version") val androidVersion: String,
    @SerialName("device_model") val deviceModel: String,
)
