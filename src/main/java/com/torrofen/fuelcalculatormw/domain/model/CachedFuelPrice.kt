/*
 * Holds one fuel type's price per litre, with date strings and a Long last-sync time.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class CachedFuelPrice(
    val fuelType: FuelType,
    val pricePerLitre: Double,
    val effectiveDate: String,
    val updatedAt: String,
    val lastSyncedAt: Long
)
