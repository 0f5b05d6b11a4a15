/*
 * Declares the Room queries for the saved_routes table; the observed list re-emits whenever the
 * table changes.
 */
package com.torrofen.fuelcalculatormw.data.savedroutes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedRouteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SavedRouteEntity): Long

    /**
     * Most recently updated first; equal timestamps fall back to higher id first.
     */
    @Query("SELECT * FROM saved_routes ORDER BY updatedAt DESC, id DESC")
    fun observeAll(): Flow<List<SavedRouteEntity>>

    /**
     * Unknown id updates nothing.
     */
    @Query("UPDATE saved_routes SET name = :name, updatedAt = :updatedAt WHERE id = :id")
    suspend fun rename(id: Long, name: String, updatedAt: Long)

    @Query("DELETE FROM saved_routes WHERE id = :id")
    suspend fun deleteById(id: Long)
}
