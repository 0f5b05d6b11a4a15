/*
 * Converts a stored history entity into a domain record and back. Destination and route segment
 * lists pass through RouteJsonCodec as JSON text. Enum fields are written by their constant name
 * and read back with valueOf. Every other field is copied across unchanged, so the two mappers
 * mirror each other field for field.
 */
package com.torrofen.fuelcalculatormw.data.history

import com.torrofen.fuelcalculatormw.data.local.RouteJsonCodec
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory

/**
 * Reading tolerates unknown enum text. valueOf throws on a string that matches no constant,
 * runCatching catches that, and the field falls back to a default: Petrol for fuel type,
 * BELOW_3000_CC for vehicle category, and MALAWI_GOVERNMENT_STANDARD for mode. So a fuel type
 * string that names no FuelType constant loads as Petrol, not as an error.
 */
fun CalculationHistoryEntity.toDomain(): CalculationHistoryRecord = CalculationHistoryRecord(
    id = id,
    createdAt = createdAt,
    startingDistrict = startingDistrict,
    destinations = RouteJsonCodec.decodeDestinations(destinationsJson),
    returnToOrigin = returnToOrigin,
    fuelType = runCatching { FuelType.valueOf(fuelType) }.getOrDefault(FuelType.Petrol),
    vehicleCategory = runCatching { VehicleCategory.valueOf(vehicleCategory) }.getOrDefault(VehicleCategory.BELOW_3000_CC),
    consumptionRate = consumptionRate,
    routeFuelLitres = routeFuelLitres,
    localRunningLitres = localRunningLitres,
    totalFuelLitres = totalFuelLitres,
    fuelPricePerLitre = fuelPricePerLitre,
    estimatedCost = estimatedCost,
    routeSegments = RouteJsonCodec.decodeSegments(routeSegmentsJson),
    routeSummary = routeSummary,
    optionalNote = optionalNote,
    calculationMode = runCatching { CalculationMode.valueOf(calculationMode) }
        .getOrDefault(CalculationMode.MALAWI_GOVERNMENT_STANDARD),
    customCategoryId = customCategoryId,
    customCategoryName = customCategoryName,
)

fun CalculationHistoryRecord.toEntity(): CalculationHistoryEntity = CalculationHistoryEntity(
    id = id,
    createdAt = createdAt,
    startingDistrict = startingDistrict,
    destinationsJson = RouteJsonCodec.encodeDestinations(destinations),
    returnToOrigin = returnToOrigin,
    fuelType = fuelType.name,
    vehicleCategory = vehicleCategory.name,
    consumptionRate = consumptionRate,
    routeFuelLitres = routeFuelLitres,
    localRunningLitres = localRunningLitres,
    totalFuelLitres = totalFuelLitres,
    fuelPricePerLitre = fuelPricePerLitre,
    estimatedCost = estimatedCost,
    routeSegmentsJson = RouteJsonCodec.encodeSegments(routeSegments),
    routeSummary = routeSummary,
    optionalNote = optionalNote,
    calculationMode = calculationMode.name,
    customCategoryId = customCategoryId,
    customCategoryName = customCategoryName,
)
