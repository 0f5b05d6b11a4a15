/*
 * Reads the stored app configuration from the DAO as domain objects, either as a stream or as a
 * one-shot read; a missing row stays null.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomAppConfigurationRepository(
    private val dao: AppConfigurationDao
) : AppConfigurationRepository {
    override fun observe(): Flow<AppConfiguration?> =
        dao.observe().map { it?.toDomain() }

    override suspend fun get(): AppConfiguration? = dao.get()?.toDomain()
}
