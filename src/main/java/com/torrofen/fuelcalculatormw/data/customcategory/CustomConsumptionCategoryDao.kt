/*
 * Room data-access interface for the custom_consumption_categories table. The two Flow queries
 * re-emit their sorted list whenever the table changes. The suspend functions read one row by id,
 * insert, update, delete or clear rows, or change only a row's sortOrder.
 */
package com.torrofen.fuelcalculatormw.data.customcategory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomConsumptionCategoryDao {
    /**
     * Rows that share a sortOrder are ordered by smaller minimumCc first, then by name, so ties
     * come out in a stable order.
     */
    @Query("SELECT * FROM custom_consumption_categories ORDER BY sortOrder ASC, minimumCc ASC, name ASC")
    fun observeAll(): Flow<List<CustomConsumptionCategoryEntity>>

    @Query("SELECT * FROM custom_consumption_categories WHERE isActive = 1 ORDER BY sortOrder ASC, minimumCc ASC, name ASC")
    fun observeActive(): Flow<List<CustomConsumptionCategoryEntity>>

    @Query("SELECT * FROM custom_consumption_categories WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): CustomConsumptionCategoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CustomConsumptionCategoryEntity): Long

    /**
     * REPLACE makes an entity whose id already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<CustomConsumptionCategoryEntity>)

    @Update
    suspend fun update(entity: CustomConsumptionCategoryEntity)

    @Query("DELETE FROM custom_consumption_categories WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM custom_consumption_categories")
    suspend fun clearAll()

    /**
     * Only sortOrder changes, and an id with no matching row updates nothing.
     */
    @Query("UPDATE custom_consumption_categories SET sortOrder = :sortOrder WHERE id = :id")
    suspend fun updateSortOrder(id: Long, sortOrder: Int)
}
