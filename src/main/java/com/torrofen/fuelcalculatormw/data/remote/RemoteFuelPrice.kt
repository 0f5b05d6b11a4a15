/*
 * Maps a snake_case JSON fuel price record via kotlinx.serialization.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No defaults: any missing key fails decoding.
 */
@Serializable
data class RemoteFuelPrice(
    @SerialName("price_per_litre") val pricePerLitre: Double,
    @SerialName("effective_date") val effectiveDate: String,
    @SerialName("updated_at") val updatedAt: String
)
