/*
 * Adapts a Room DAO to the logbook repository, turning entities into domain entries on read and
 * entries into entities on write.
 */
package com.torrofen.fuelcalculatormw.data.logbook

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry
import com.torrofen.fuelcalculatormw.domain.repository.LogbookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomLogbookRepository(private val dao: LogbookDao) : LogbookRepository {
    override val entries: Flow<List<LogbookEntry>> = dao.observeAll().map { entities ->
        entities.map { it.toDomain() }
    }

    /**
     * The id is set to 0 before conversion, so a caller-supplied id is discarded; the DAO's insert
     * result is returned.
     */
    override suspend fun save(entry: LogbookEntry): Long =
        dao.insert(entry.copy(id = 0).toEntity())

    override suspend fun update(entry: LogbookEntry) = dao.update(entry.toEntity())

    override suspend fun delete(id: Long) = dao.deleteById(id)
}
