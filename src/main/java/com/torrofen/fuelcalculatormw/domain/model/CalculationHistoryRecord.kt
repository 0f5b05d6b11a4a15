/*
 * Immutable snapshot of one fuel calculation, pairing route, vehicle and fuel inputs with derived
 * litres, cost and per-segment breakdowns.
 */
package com.torrofen.fuelcalculatormw.domain.model

/**
 * Mode defaults to government rates and custom-category fields to null, so callers may omit them.
 */
data class CalculationHistoryRecord(
    val id: Long,
    val createdAt: Long,
    val startingDistrict: String,
    val destinations: List<String>,
    val returnToOrigin: Boolean,
    val fuelType: FuelType,
    val vehicleCategory: VehicleCategory,
    val consumptionRate: Double,
    val routeFuelLitres: Double,
    val localRunningLitres: Double,
    val totalFuelLitres: Double,
    val fuelPricePerLitre: Double,
    val estimatedCost: Double,
    val routeSegments: List<FuelBreakdown>,
    val routeSummary: String,
    val optionalNote: String,
    val calculationMode: CalculationMode = CalculationMode.MALAWI_GOVERNMENT_STANDARD,
    val customCategoryId: Long? = null,
    val customCategoryName: String? = null
)
