package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields decode to null when absent; an absent action decodes to "NONE".
 */
@Serializable
data class RemoteDashboardBanner(
    val id: Long,
    @SerialName("image_url") val imageUrl: String,
    val title: String,
    val subtitle: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("button_action") val buttonAction: String = "NONE",
    @SerialName("external_url") val externalUrl: String? = null,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("end_date") val endDate: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
