/*
 * Wraps an API reply in a success flag, an optional payload and an optional message.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ApiEnvelope<T>(
    val success: Boolean,
    val data: T? = null,
    val message: String? = null
)
