/*
 * Room access to the fuel_prices table, keyed by the fuel type string; the Flow queries emit again
 * whenever the table changes, and upsert inserts or updates a row.
 */
package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface FuelPriceDao {
    @Query("SELECT * FROM fuel_prices WHERE fuelType = :fuelType LIMIT 1")
    fun observePrice(fuelType: String): Flow<FuelPriceEntity?>

    @Query("SELECT * FROM fuel_prices WHERE fuelType = :fuelType LIMIT 1")
    suspend fun getPrice(fuelType: String): FuelPriceEntity?

    @Query("SELECT * FROM fuel_prices")
    fun observeAll(): Flow<List<FuelPriceEntity>>

    @Upsert
    suspend fun upsert(price: FuelPriceEntity)
}
