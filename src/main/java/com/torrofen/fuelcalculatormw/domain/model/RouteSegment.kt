/*
 * Describes one leg between two districts, with its distance, litres and an official-value flag.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class RouteSegment(
    val origin: District,
    val destination: District,
    val distanceKm: Double,
    val routeLitres: Double,
    val isOfficialValue: Boolean
)
