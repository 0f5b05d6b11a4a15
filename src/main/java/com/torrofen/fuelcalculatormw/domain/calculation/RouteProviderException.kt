package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District

/**
 * Domain exceptions raised by a [RouteProvider] when a trip cannot be mapped
 * to route segments.
 *
 * Missing distance data is a BLOCKING condition: a fuel calculation is NOT
 * attempted.
 */
sealed class RouteProviderException(message: String) : Exception(message) {

    /**
     * A consecutive pair of districts along the computed route has no verified
     * distance entry in the current data source.
     */
    class MissingRoutePair(
        val origin: District,
        val destination: District,
    ) : RouteProviderException(
        "No verified route distance is available between " +
            "${origin.displayName} and ${destination.displayName}.",
    )

    /**
     * No route data source has been configured yet, so even a valid trip
     * cannot be calculated.
     * [PlaceholderRouteProvider] throws this when constructed without any data.
     */
    class NoDataSourceConfigured(message: String) : RouteProviderException(message)
}
