/*
 * Carries one trip's endpoints as text, its distance and litres, and whether the litres are
 * official.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class FuelBreakdown(
    val origin: String,
    val destination: String,
    val distanceKm: Double,
    val litres: Double,
    val isOfficialValue: Boolean,
)
