package com.torrofen.fuelcalculatormw.data.savedroutes

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room representation of a saved route. The ordered destination list is serialized into a
 * single [destinationsJson] column via RouteJsonCodec.
 */
@Entity(tableName = "saved_routes")
data class SavedRouteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val startingDistrict: String,
    val destinationsJson: String,
    val returnToOrigin: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
)
