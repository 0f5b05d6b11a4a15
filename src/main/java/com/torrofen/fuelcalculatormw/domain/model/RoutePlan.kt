/*
 * Bundles a starting district, destination list, return flag and per-leg route segments.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class RoutePlan(
    val startingDistrict: District,
    val destinations: List<District>,
    val returnToOrigin: Boolean,
    val routeSegments: List<RouteSegment>
)
