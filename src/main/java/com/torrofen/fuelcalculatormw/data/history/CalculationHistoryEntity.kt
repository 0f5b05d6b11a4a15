/*
 * Holds one saved fuel calculation as flat, storable fields: destination and segment lists are
 * kept as JSON text, and the fuel type, vehicle category and mode are kept as name strings.
 */
package com.torrofen.fuelcalculatormw.data.history

/**
 * calculationMode defaults to the MALAWI_GOVERNMENT_STANDARD name and the custom category fields
 * default to null, so a caller may leave them out; id defaults to 0L.
 */
data class CalculationHistoryEntity(
    val id: Long = 0L,
    val createdAt: Long,
    val startingDistrict: String,
    val destinationsJson: String,
    val returnToOrigin: Boolean,
    val fuelType: String,
    val vehicleCategory: String,
    val consumptionRate: Double,
    val routeFuelLitres: Double,
    val localRunningLitres: Double,
    val totalFuelLitres: Double,
    val fuelPricePerLitre: Double,
    val estimatedCost: Double,
    val routeSegmentsJson: String,
    val routeSummary: String,
    val optionalNote: String,
    val calculationMode: String = "MALAWI_GOVERNMENT_STANDARD",
    val customCategoryId: Long? = null,
    val customCategoryName: String? = null,
)
