/*
 * Wraps the Room DAO as the domain repository, mapping each emitted entity list to SavedRoute
 * objects.
 */
package com.torrofen.fuelcalculatormw.data.savedroutes

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.domain.repository.SavedRouteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomSavedRouteRepository(
    private val dao: SavedRouteDao,
) : SavedRouteRepository {

    override val savedRoutes: Flow<List<SavedRoute>> =
        dao.observeAll().map { entities -> entities.map { it.toDomain() } }

    /**
     * Zeroing id makes Room generate a new key, so save always adds a row and returns its id.
     */
    override suspend fun save(route: SavedRoute): Long =
        dao.insert(route.copy(id = 0L).toEntity())

    override suspend fun rename(id: Long, newName: String) =
        dao.rename(id, newName, System.currentTimeMillis())

    override suspend fun delete(id: Long) = dao.deleteById(id)
}
