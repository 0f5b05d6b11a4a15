/*
 * Defines the JSON body for one usage event, mapping each Kotlin property to a snake_case key
 * through kotlinx.serialization.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must always pass eventName, occurredAt and installationUuid, though installationUuid may
 * be null; every other field defaults to null when omitted.
 */
@Serializable
data class UsageEventRequest(
    @SerialName("installation_uuid") val installationUuid: String?,
    @SerialName("event_name") val eventName: String,
    @SerialName("calculation_mode") val calculationMode: String? = null,
    @SerialName("fuel_type") val fuelType: String? = null,
    @SerialName("destination_count") val destinationCount: Int? = null,
    @SerialName("return_to_origin") val returnToOrigin: Boolean? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("occurred_at") val occurredAt: String,
)
