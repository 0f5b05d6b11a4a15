/*
 * A configuration repository with no data: observe emits a single null and completes, and get
 * always returns null.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object EmptyAppConfigurationRepository : AppConfigurationRepository {
    override fun observe(): Flow<AppConfiguration?> = flowOf(null)

    override suspend fun get(): AppConfiguration? = null
}
