/*
 * Saves routes, streams them as a list, and deletes or renames one by its id.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import kotlinx.coroutines.flow.Flow

interface SavedRouteRepository {
    suspend fun save(route: SavedRoute): Long
    val savedRoutes: Flow<List<SavedRoute>>
    suspend fun delete(id: Long)
    suspend fun rename(id: Long, newName: String)
}
