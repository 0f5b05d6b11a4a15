package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory

/**
 * Route-distance/litre data abstraction.
 *
 * Callers depend **only** on this interface, so other implementations
 * can be swapped in without changes to the calculator.
 */
interface RouteProvider {

    /**
     * Returns the ordered sequence of [RouteSegment]s for a trip that:
     *   - starts at [startingDistrict],
     *   - visits each of [destinations] in order,
     *   - optionally returns to [startingDistrict].
     *
     * @param vehicleCategory used by the official litre value lookup;
     *   irrelevant for custom-consumption routes where [consumptionRateKmPerLitre]
     *   overrides it.
     * @param consumptionRateKmPerLitre equal to the standard rate
     *   means use the official litre values; any other positive value
     *   means divide [com.torrofen.fuelcalculatormw.domain.model.DistrictRouteDistance.reconstructedDistanceKm]
     *   by the rate to derive litres.
     *
     * A [RouteSegment] for a pair with no verified entry in the current data
     * source must NOT be fabricated — implementations should surface a typed
     * [RouteProviderException] instead.
     */
    @Throws(
        RouteProviderException.MissingRoutePair::class,
        RouteProviderException.NoDataSourceConfigured::class,
    )
    /**
     * Segments must be in travel order, each starting where the previous ended;
     * DefaultFuelCalculator builds its summary and repeated-point check on that chain. An empty
     * destination list is not rejected here, but the calculator throws EmptyDestinations for it.
     */
    fun getRouteSegments(
        startingDistrict: District,
        destinations: List<District>,
        returnToOrigin: Boolean,
        vehicleCategory: VehicleCategory,
        consumptionRateKmPerLitre: Double,
    ): List<RouteSegment>
}
