/*
 * Converts between the stored LogbookEntryEntity and the domain LogbookEntry by copying all twelve
 * fields one-to-one in both directions, with no checks or changes. Because id is copied unchanged,
 * a domain entry with id 0 becomes a new row when inserted.
 */
package com.torrofen.fuelcalculatormw.data.logbook

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry

fun LogbookEntryEntity.toDomain() = LogbookEntry(
    id = id,
    vehicleNumberPlate = vehicleNumberPlate,
    openingMileage = openingMileage,
    closingMileage = closingMileage,
    startLocation = startLocation,
    destination = destination,
    tripPurpose = tripPurpose,
    fuelUsedLitres = fuelUsedLitres,
    fuelCost = fuelCost,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * A field added to either type must be added to both functions, or the round trip will drop it.
 */
fun LogbookEntry.toEntity() = LogbookEntryEntity(
    id = id,
    vehicleNumberPlate = vehicleNumberPlate,
    openingMileage = openingMileage,
    closingMileage = closingMileage,
    startLocation = startLocation,
    destination = destination,
    tripPurpose = tripPurpose,
    fuelUsedLitres = fuelUsedLitres,
    fuelCost = fuelCost,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt
)
