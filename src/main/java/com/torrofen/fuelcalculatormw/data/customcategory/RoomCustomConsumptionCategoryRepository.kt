/*
 * Adapts the category DAO to the domain repository interface, converting stored entities to domain
 * models on reads and domain models back to entities on writes. Observed lists are converted again
 * on each emission from the DAO.
 */
package com.torrofen.fuelcalculatormw.data.customcategory

import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.domain.model.DefaultCustomConsumptionCategories
import com.torrofen.fuelcalculatormw.domain.repository.CustomConsumptionCategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomCustomConsumptionCategoryRepository(
    private val dao: CustomConsumptionCategoryDao
) : CustomConsumptionCategoryRepository {

    override fun observeAll(): Flow<List<CustomConsumptionCategory>> =
        dao.observeAll().map { items -> items.map { it.toDomain() } }

    override fun observeActive(): Flow<List<CustomConsumptionCategory>> =
        dao.observeActive().map { items -> items.map { it.toDomain() } }

    override suspend fun getById(id: Long): CustomConsumptionCategory? =
        dao.getById(id)?.toDomain()

    /**
     * The id is reset to 0, so any id the caller set is not written; the returned Long is whatever
     * the DAO insert returns.
     */
    override suspend fun insert(category: CustomConsumptionCategory): Long =
        dao.insert(category.copy(id = 0).toEntity())

    override suspend fun update(category: CustomConsumptionCategory) {
        dao.update(category.toEntity())
    }

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun reorder(orderedIds: List<Long>) {
        // Each id's list position becomes its sort order, so [7, 3] gives 7 order 0 and 3 order 1;
        // ids not listed keep their old order.
        orderedIds.forEachIndexed { index, id -> dao.updateSortOrder(id, index) }
    }

    override suspend fun restoreExampleCategories() {
        // Clearing first means user-created categories are removed rather than merged with the
        // defaults.
        dao.clearAll()
        dao.insertAll(DefaultCustomConsumptionCategories.asDomain().map { it.toEntity() })
    }
}
