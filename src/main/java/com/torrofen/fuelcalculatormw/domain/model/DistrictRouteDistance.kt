/*
 * Pairs two districts with whole-litre official figures for the under-3000 and 3000-and-above
 * bands, plus a distance in km.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class DistrictRouteDistance(
    val origin: District,
    val destination: District,
    val below3000OfficialLitres: Int,
    val aboveOrEqual3000OfficialLitres: Int,
    val reconstructedDistanceKm: Double,
)
