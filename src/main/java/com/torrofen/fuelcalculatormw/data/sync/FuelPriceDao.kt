package com.torrofen.fuelcalculatormw.data.sync

import kotlinx.coroutines.flow.Flow

/**
 * Fuel types are keyed by string here, not by the domain enum.
 */
interface FuelPriceDao {
    fun observePrice(fuelType: String): Flow<FuelPriceEntity?>

    suspend fun getPrice(fuelType: String): FuelPriceEntity?

    fun observeAll(): Flow<List<FuelPriceEntity>>

    suspend fun upsert(price: FuelPriceEntity)
}
