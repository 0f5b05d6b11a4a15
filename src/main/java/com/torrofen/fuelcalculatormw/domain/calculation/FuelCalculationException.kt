package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment

/**
 * Domain exceptions thrown by [DefaultFuelCalculator] when a request cannot be
 * validated.
 *
 * Every condition is **blocking**: none of these produce a "warning badge" in a
 * successful result. The calculator fails fast with a typed exception.
 */
sealed class FuelCalculationException(message: String) : Exception(message) {

    /** No destinations were selected. */
    class EmptyDestinations : FuelCalculationException("Route plan must contain at least one destination.")

    /** A route plan with no distance segments cannot be calculated. */
    class EmptyRouteSegments : FuelCalculationException("Route plan must contain at least one route segment.")

    /** A segment has a negative fuel-litre value. */
    class NegativeSegmentLitres(segment: RouteSegment) :
        FuelCalculationException("Segment litres cannot be negative: $segment")

    /** The consumption rate (km/L) is not greater than zero. */
    class InvalidConsumptionRate(value: Double) :
        FuelCalculationException("Consumption rate must be greater than zero, was $value.")

    /** A local-running litre value is negative. */
    class NegativeLocalRunningLitres(value: Double) :
        FuelCalculationException("Local-running litres cannot be negative, was $value.")

    /** The fuel price per litre is negative. */
    class NegativeFuelPrice(value: Double) :
        FuelCalculationException("Fuel price cannot be negative, was $value.")

    /** Consecutive route points are identical (an impossible self-hop). */
    class IdenticalConsecutiveLocations(location: District) :
        FuelCalculationException("Consecutive route points cannot be identical: ${location.displayName}")

    /** A numeric input is NaN or infinite. */
    class InvalidNumericValue(fieldName: String, value: Double) :
        FuelCalculationException("$fieldName must be a finite number, was $value.")

}
