/*
 * Defines one logbook_entries row: a trip's vehicle plate, opening and optional closing mileage,
 * route and purpose, optional fuel figures and notes, and creation and update timestamps, with id
 * 0 requesting a generated key.
 */
package com.torrofen.fuelcalculatormw.data.logbook

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "logbook_entries")
data class LogbookEntryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val vehicleNumberPlate: String,
    val openingMileage: Double,
    val closingMileage: Double?,

    val startLocation: String,
    val destination: String,
    val tripPurpose: String,

    val fuelUsedLitres: Double?,
    val fuelCost: Double?,
    val notes: String?,

    val createdAt: Long,
    val updatedAt: Long
)
