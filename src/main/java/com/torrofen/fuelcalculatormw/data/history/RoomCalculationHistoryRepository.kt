/*
 * Backs the domain history repository with a DAO: reads arrive as a flow of entities converted to
 * domain records, and writes convert records to entities before delegating.
 */
package com.torrofen.fuelcalculatormw.data.history

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomCalculationHistoryRepository(
    private val dao: CalculationHistoryDao,
) : CalculationHistoryRepository {

    /**
     * Each list the DAO emits is remapped element by element, so subscribers always receive domain
     * records, never entities.
     */
    override val historyRecords: Flow<List<CalculationHistoryRecord>> =
        dao.observeAll().map { entities -> entities.map { it.toDomain() } }

    // A zero id lets the database assign a fresh key.
    override suspend fun save(record: CalculationHistoryRecord): Long =
        dao.insert(record.copy(id = 0L).toEntity())

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun clearAll() {
        dao.clearAll()
    }
}
