/*
 * Converts custom category rows to the domain model and back, copying each field.
 */
package com.torrofen.fuelcalculatormw.data.customcategory

import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory

fun CustomConsumptionCategoryEntity.toDomain() = CustomConsumptionCategory(id, name, minimumCc, maximumCc, consumptionKmPerLitre, description, isActive, sortOrder)

/**
 * Arguments are positional, so reordering either constructor's parameters would silently swap
 * same-typed values such as name and description.
 */
fun CustomConsumptionCategory.toEntity() = CustomConsumptionCategoryEntity(id, name, minimumCc, maximumCc, consumptionKmPerLitre, description, isActive, sortOrder)
