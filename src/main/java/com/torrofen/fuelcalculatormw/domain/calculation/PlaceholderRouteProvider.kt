package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory

/**
 * Data-free implementation of [RouteProvider].
 *
 * It does not invent any distance values. Instead it either:
 *   - replays a caller-supplied set of precomputed [RouteSegment]s, or
 *   - fails fast with [RouteProviderException.NoDataSourceConfigured] when none
 *     exist yet.
 */
class PlaceholderRouteProvider(
    private val precomputedSegments: List<RouteSegment>? = null,
) : RouteProvider {

    /**
     * With no stored segments every call fails, so this provider can only feed tests or fixed
     * trips until real data is given.
     */
    @Throws(RouteProviderException.NoDataSourceConfigured::class)
    override fun getRouteSegments(
        startingDistrict: District,
        destinations: List<District>,
        returnToOrigin: Boolean,
        vehicleCategory: VehicleCategory,
        consumptionRateKmPerLitre: Double,
    ): List<RouteSegment> =
        precomputedSegments ?: throw RouteProviderException.NoDataSourceConfigured(
            "No route data source is configured yet. Supply precomputedSegments, " +
                "or use MalawiMatrixRouteProvider, or implement RouteProvider with a " +
                "backend, Google Maps, or GPS source.",
        )
}
