/*
 * Declares the logbook_entries operations: insert returning the row id, update matched by id,
 * delete by id, and a Flow of all entries listed newest createdAt first.
 */
package com.torrofen.fuelcalculatormw.data.logbook

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LogbookDao {
    @Insert
    suspend fun insert(entity: LogbookEntryEntity): Long

    @Update
    suspend fun update(entity: LogbookEntryEntity)

    @Query("SELECT * FROM logbook_entries ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<LogbookEntryEntity>>

    @Query("DELETE FROM logbook_entries WHERE id = :id")
    suspend fun deleteById(id: Long)
}
