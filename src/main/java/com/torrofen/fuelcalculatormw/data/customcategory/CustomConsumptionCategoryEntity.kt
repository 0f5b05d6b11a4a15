/*
 * Room row for one custom category, holding its cc range, km-per-litre figure, active flag and
 * sort position.
 */
package com.torrofen.fuelcalculatormw.data.customcategory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and maximumCc may be stored as NULL.
 */
@Entity(tableName = "custom_consumption_categories")
data class CustomConsumptionCategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val minimumCc: Int,
    val maximumCc: Int?,
    val consumptionKmPerLitre: Double,
    val description: String,
    val isActive: Boolean,
    val sortOrder: Int
)
