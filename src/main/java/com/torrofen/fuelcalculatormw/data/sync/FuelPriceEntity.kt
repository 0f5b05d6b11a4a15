/*
 * Row of the fuel_prices table; fuelType is the primary key, so each fuel type holds one price.
 */
package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fuel_prices")
data class FuelPriceEntity(
    @PrimaryKey val fuelType: String,
    val pricePerLitre: Double,
    val effectiveDate: String,
    val updatedAt: String,
    val lastSyncedAt: Long,
)
