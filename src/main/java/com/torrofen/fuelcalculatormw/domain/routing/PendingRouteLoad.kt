/*
 * Bundles a route to load with the calculator that should receive it.
 */
package com.torrofen.fuelcalculatormw.domain.routing

data class PendingRouteLoad(
    val startingDistrict: String,
    val destinations: List<String>,
    val returnToOrigin: Boolean,
    val targetCalculator: TargetCalculator
)
