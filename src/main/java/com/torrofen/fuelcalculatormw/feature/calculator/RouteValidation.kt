/*
 * Form-level messages, plus per-row messages keyed by destination entry id.
 */
package com.torrofen.fuelcalculatormw.feature.calculator

data class RouteValidation(
    val startingDistrictError: String?,
    val destinationsError: String?,
    val destinationErrors: Map<String, String>
)
