package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationRequest
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult

/**
 * The single entry point for fuel + cost calculation.
 *
 * Maps directly to [FuelCalculationRequest] → [FuelCalculationResult]. It is
 * pure-Kotlin (domain layer, no Android framework dependency).
 */
interface FuelCalculator {
    /**
     * Implementations signal every invalid request by throwing one of these typed exceptions
     * instead of returning a partial or flagged result; callers should catch
     * FuelCalculationException for input faults.
     */
    @Throws(
        FuelCalculationException.EmptyDestinations::class,
        FuelCalculationException.EmptyRouteSegments::class,
        FuelCalculationException.IdenticalConsecutiveLocations::class,
        FuelCalculationException.InvalidConsumptionRate::class,
        FuelCalculationException.InvalidNumericValue::class,
        FuelCalculationException.NegativeFuelPrice::class,
        FuelCalculationException.NegativeLocalRunningLitres::class,
        FuelCalculationException.NegativeSegmentLitres::class,
    )
    fun calculate(request: FuelCalculationRequest): FuelCalculationResult
}
