package com.torrofen.fuelcalculatormw.domain.model

/**
 * Request options for a route fuel estimate.
 */
data class FuelCalculationRequest(
    val routePlan: RoutePlan,
    val fuelType: FuelType,
    val vehicleCategory: VehicleCategory,
    /** KM per litre used for the route. */
    val consumptionRateKmPerLitre: Double,
    val localRunningLitres: Double,
    /** Fuel price per litre. */
    val fuelPricePerLitre: Double,
)
