package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import kotlinx.coroutines.flow.Flow

interface CustomConsumptionCategoryRepository {

    /**
     * Only active categories; observeAll also includes inactive ones.
     */
    fun observeActive(): Flow<List<CustomConsumptionCategory>>

    /** Every category, including inactive ones. */
    fun observeAll(): Flow<List<CustomConsumptionCategory>>

    /**
     * Null when no category has this id.
     */
    suspend fun getById(id: Long): CustomConsumptionCategory?

    suspend fun insert(category: CustomConsumptionCategory): Long

    /**
     * Inactive categories stay stored and still appear in observeAll.
     */
    suspend fun update(category: CustomConsumptionCategory)

    /**
     * Removes the category for good, unlike marking it inactive.
     */
    suspend fun delete(id: Long)

    /**
     * Persists the order given by [orderedIds].
     */
    suspend fun reorder(orderedIds: List<Long>)

    /**
     * Restores the built-in example categories.
     */
    suspend fun restoreExampleCategories()
}
