/*
 * Reads the app configuration once or as a stream; both may yield null.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import kotlinx.coroutines.flow.Flow

interface AppConfigurationRepository {
    suspend fun get(): AppConfiguration?
    fun observe(): Flow<AppConfiguration?>
}
