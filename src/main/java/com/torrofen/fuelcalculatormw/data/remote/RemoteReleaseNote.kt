/*
 * Decodes a release note from snake_case JSON via kotlinx.serialization, tolerating absent fields.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to null, or false for forceDisplay.
 */
@Serializable
data class RemoteReleaseNote(
    val id: Long? = null,
    val version: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("force_display") val forceDisplay: Boolean = false,
    @SerialName("updated_at") val updatedAt: String? = null
)
