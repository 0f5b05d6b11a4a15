/*
 * Reads cached fuel prices, one type as a stream or suspend lookup, or all as a stream; single
 * results may be null.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import kotlinx.coroutines.flow.Flow

interface FuelPriceRepository {
    fun observePrice(fuelType: FuelType): Flow<CachedFuelPrice?>
    fun observeAll(): Flow<List<CachedFuelPrice>>
    suspend fun getPrice(fuelType: FuelType): CachedFuelPrice?
}
