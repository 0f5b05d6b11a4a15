/*
 * Holds one vehicle trip record with derived distance and completeness.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class LogbookEntry(
    val id: Long = 0,
    val vehicleNumberPlate: String,
    val openingMileage: Double,
    val closingMileage: Double?,
    val startLocation: String,
    val destination: String,
    val tripPurpose: String,
    val fuelUsedLitres: Double? = null,
    val fuelCost: Double? = null,
    val notes: String?,
    val createdAt: Long,
    val updatedAt: Long
) {
    /**
     * Null while closingMileage is null; opening 1200 and closing 1250 give 50.
     */
    val kilometresTravelled: Double?
        get() = closingMileage?.minus(openingMileage)

    /**
     * A whitespace-only destination also counts as incomplete.
     */
    val isIncomplete: Boolean
        get() = closingMileage == null || destination.isBlank()
}
