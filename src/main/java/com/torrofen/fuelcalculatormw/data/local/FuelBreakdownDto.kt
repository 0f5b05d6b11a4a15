/*
 * Serializable fuel figure for an origin-to-destination route: distance in kilometres, litres and
 * an official-value flag.
 */
package com.torrofen.fuelcalculatormw.data.local

import kotlinx.serialization.Serializable

@Serializable
internal data class FuelBreakdownDto(
    val origin: String,
    val destination: String,
    val distanceKm: Double,
    val litres: Double,
    val isOfficialValue: Boolean,
)
