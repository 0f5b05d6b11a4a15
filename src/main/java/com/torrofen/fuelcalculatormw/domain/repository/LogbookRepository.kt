/*
 * Saves, updates and deletes logbook entries by id and streams them as one list.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry
import kotlinx.coroutines.flow.Flow

interface LogbookRepository {
    suspend fun save(entry: LogbookEntry): Long
    suspend fun update(entry: LogbookEntry)
    val entries: Flow<List<LogbookEntry>>
    suspend fun delete(id: Long)
}
