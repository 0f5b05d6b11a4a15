/*
 * Converts between Room entities and domain routes field by field, with destinations stored as one
 * JSON string via RouteJsonCodec.
 */
package com.torrofen.fuelcalculatormw.data.savedroutes

import com.torrofen.fuelcalculatormw.data.local.RouteJsonCodec
import com.torrofen.fuelcalculatormw.domain.model.SavedRoute

fun SavedRouteEntity.toDomain() = SavedRoute(
    id = id,
    name = name,
    startingDistrict = startingDistrict,
    destinations = RouteJsonCodec.decodeDestinations(destinationsJson),
    returnToOrigin = returnToOrigin,
    createdAt = createdAt,
    updatedAt = updatedAt,
)

/**
 * Copies id unchanged, so save zeroes it first to get a new row.
 */
fun SavedRoute.toEntity() = SavedRouteEntity(
    id = id,
    name = name,
    startingDistrict = startingDistrict,
    destinationsJson = RouteJsonCodec.encodeDestinations(destinations),
    returnToOrigin = returnToOrigin,
    createdAt = createdAt,
    updatedAt = updatedAt,
)
