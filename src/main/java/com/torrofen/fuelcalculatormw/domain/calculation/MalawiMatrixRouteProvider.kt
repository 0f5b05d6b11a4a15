package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import kotlin.math.abs

/**
 * Default implementation of [RouteProvider].
 *
 * Builds the consecutive sequence of points
 *   [starting] → [destinations...] → (starting, if returnToOrigin && non-empty)
 * and, for each consecutive pair, looks up a verified route distance from
 * [MalawiDistrictRoutes.routeBetween].
 *
 * litres calculation depends on the vehicle/rate:
 *
 *   • Standard rate (7.14 km/L below-3000cc, 5.0 km/L ≥-3000cc):
 *      `routeLitres = official litre value` from the route, with
 *      `distanceKm = reconstructedDistanceKm`, and `isOfficialValue = true`.
 *
 *   • Any other (custom) rate:
 *      `routeLitres = reconstructedDistanceKm / consumptionRate`, rounded
 *      half-up to whole litres, with `isOfficialValue = false`.
 *
 * Round-half-up is applied **only** on the custom-rate branch. The official
 * litre value attached to a route is returned verbatim.
 */
class MalawiMatrixRouteProvider : RouteProvider {

    @Throws(RouteProviderException.MissingRoutePair::class)
    override fun getRouteSegments(
        startingDistrict: District,
        destinations: List<District>,
        returnToOrigin: Boolean,
        vehicleCategory: VehicleCategory,
        consumptionRateKmPerLitre: Double,
    ): List<RouteSegment> {
        // Build the ordered sequence of points to walk: start → destinations →
        // optional return to start.
        val points = buildList {
            add(startingDistrict)
            addAll(destinations)
            // The return leg is added only with at least one destination, so an empty destination
            // list yields no segments.
            if (returnToOrigin && destinations.isNotEmpty()) add(startingDistrict)
        }

        // Decided once for the whole trip, so every segment is either official or custom, never
        // mixed.
        val useOfficialLitres = isStandardRate(vehicleCategory, consumptionRateKmPerLitre)

        return points.zipWithNext().map { (origin, destination) ->
            val distance = MalawiDistrictRoutes.routeBetween(origin, destination)
                ?: throw RouteProviderException.MissingRoutePair(origin, destination)

            if (useOfficialLitres) {
                // Use the official litre value stored for the route.
                val officialLitres = when (vehicleCategory) {
                    // The when is exhaustive over VehicleCategory; adding a category forces a new
                    // branch here and in isStandardRate.
                    VehicleCategory.BELOW_3000_CC -> distance.below3000OfficialLitres
                    VehicleCategory.ABOVE_OR_EQUAL_3000_CC -> distance.aboveOrEqual3000OfficialLitres
                }
                RouteSegment(
                    origin = origin,
                    destination = destination,
                    distanceKm = distance.reconstructedDistanceKm,
                    routeLitres = officialLitres.toDouble(),
                    isOfficialValue = true,
                )
            } else {
                // Custom rate: derive litres from reconstructed distance ÷ rate,
                // rounded half-up to whole litres.
                val customLitres = distance.reconstructedDistanceKm / consumptionRateKmPerLitre
                RouteSegment(
                    origin = origin,
                    destination = destination,
                    distanceKm = distance.reconstructedDistanceKm,
                    routeLitres = roundHalfUp(customLitres).toDouble(),
                    isOfficialValue = false,
                )
            }
        }
    }

    /**
     * Checks whether [rate] matches the standard rate for [vehicleCategory]
     * (within a tiny epsilon for floating point), which switches us to the
     * official litre values.
     */
    private fun isStandardRate(vehicleCategory: VehicleCategory, rate: Double): Boolean {
        val standard = when (vehicleCategory) {
            VehicleCategory.BELOW_3000_CC -> STANDARD_BELOW_3000_RATE
            VehicleCategory.ABOVE_OR_EQUAL_3000_CC -> STANDARD_ABOVE_OR_EQUAL_3000_RATE
        }
        // Example: 7.14 passes; 7.1400001 differs by 1e-7, exceeds the epsilon and takes the
        // custom branch.
        return abs(rate - standard) < RATE_EQUALITY_EPSILON
    }

    /**
     * Round-half-up for the custom-rate litre value. Never applied to an
     * official segment's litre value.
     */
    private fun roundHalfUp(value: Double): Long =
        kotlin.math.floor(value + 0.5).toLong()

    /**
     * These are public so other code can offer the same standard rates that trigger official litre
     * values.
     */
    companion object {
        // Standard consumption rate for vehicles below 3000cc: 1L = 7.14 km.
        const val STANDARD_BELOW_3000_RATE = 7.14

        // Standard consumption rate for vehicles ≥-3000cc: 1L = 5 km.
        const val STANDARD_ABOVE_OR_EQUAL_3000_RATE = 5.0

        // Tolerance for deciding whether a user-supplied rate equals the
        // standard rate (floating-point safety only).
        private const val RATE_EQUALITY_EPSILON = 1.0e-9
    }
}
