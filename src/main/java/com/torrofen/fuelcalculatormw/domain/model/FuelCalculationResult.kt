package com.torrofen.fuelcalculatormw.domain.model

/**
 * Result of a route fuel calculation.
 */
data class FuelCalculationResult(
    val routeLitres: Double,
    val localRunningLitres: Double,
    val totalLitres: Double,
    val fuelPricePerLitre: Double,
    val estimatedCost: Double,
    val segmentBreakdown: List<FuelBreakdown>,
    val routeSummary: String,
    val calculationMode: CalculationMode = CalculationMode.MALAWI_GOVERNMENT_STANDARD,
    val governmentVehicleCategory: VehicleCategory? = null,
    val customCategoryId: Long? = null,
    val customCategoryName: String? = null,
    /** KM per litre used for this calculation. */
    val consumptionRateKmPerLitre: Double = 0.0,
)
