/*
 * Stores calculation records, streams the full list, and deletes one by id or clears all.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import kotlinx.coroutines.flow.Flow

interface CalculationHistoryRepository {
    suspend fun save(record: CalculationHistoryRecord): Long
    val historyRecords: Flow<List<CalculationHistoryRecord>>
    suspend fun delete(id: Long)
    suspend fun clearAll()
}
