package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment

/**
 * Helper for the custom-rate workflow.
 *
 * The user supplies an arbitrary consumption rate (km/L), so official fuel
 * figures do not apply. Takes the distance (km) returned by
 * [MalawiDistrictRoutes] and returns one [RouteSegment] per hop,
 * divided by the user-supplied rate:
 *
 *   litres = distanceKm / consumptionRateKmPerLitre   (unrounded)
 */
class CustomConsumptionRouteCalculator {

    @Throws(RouteProviderException.MissingRoutePair::class)
    fun getRouteSegments(
        startingDistrict: District,
        destinations: List<District>,
        returnToOrigin: Boolean,
        consumptionKmPerLitre: Double,
    ): List<RouteSegment> {
        // Build the ordered points and return one segment per consecutive pair.
        val points = buildList<District> {
            add(startingDistrict)
            addAll(destinations)
            // The return leg is added only when there is at least one destination, so an empty
            // list yields no points pair and an empty result rather than a start-to-start hop.
            if (returnToOrigin && destinations.isNotEmpty()) add(startingDistrict)
        }

        // One segment per consecutive pair; any pair without a stored route aborts the whole list
        // with MissingRoutePair.
        return points.zipWithNext().map { (origin, destination) ->
            val distance =
                MalawiDistrictRoutes.routeBetween(origin, destination)
                    ?: throw RouteProviderException.MissingRoutePair(origin, destination)

            val distanceKm = distance.reconstructedDistanceKm
            // No guard on the rate here: zero gives Infinity or NaN litres, which
            // DefaultFuelCalculator rejects later as non-finite. Example: 142.8 km / 7.14 = 20.0
            // L, left unrounded.
            val litres = distanceKm / consumptionKmPerLitre

            RouteSegment(
                origin = origin,
                destination = destination,
                distanceKm = distanceKm,
                routeLitres = litres,
                isOfficialValue = false,
            )
        }
    }
}
