/*
 * Room access contract for calculation_history: insert a row and get its new id, watch all rows
 * newest first as a Flow, and delete one row or every row.
 */
package com.torrofen.fuelcalculatormw.data.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CalculationHistoryDao {
    @Insert
    suspend fun insert(entity: CalculationHistoryEntity): Long

    @Query("SELECT * FROM calculation_history ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<CalculationHistoryEntity>>

    @Query("DELETE FROM calculation_history WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM calculation_history")
    suspend fun clearAll()
}
