/*
 * Copies the five route-segment fields one to one between the domain FuelBreakdown and its
 * FuelBreakdownDto form, so JSON encoding works on the DTO while callers keep the domain type.
 */
package com.torrofen.fuelcalculatormw.data.local

import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown

internal fun FuelBreakdown.toDto(): FuelBreakdownDto {
    return FuelBreakdownDto(
        origin = origin,
        destination = destination,
        distanceKm = distanceKm,
        litres = litres,
        isOfficialValue = isOfficialValue
    )
}

internal fun FuelBreakdownDto.toDomain(): FuelBreakdown {
    return FuelBreakdown(
        origin = origin,
        destination = destination,
        distanceKm = distanceKm,
        litres = litres,
        isOfficialValue = isOfficialValue
    )
}
