/*
 * A fuel price repository that holds nothing: each per-type flow emits one null, observeAll emits
 * one empty list, and getPrice returns null for every fuel type.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object EmptyFuelPriceRepository : FuelPriceRepository {
    override fun observePrice(fuelType: FuelType): Flow<CachedFuelPrice?> = flowOf(null)

    override fun observeAll(): Flow<List<CachedFuelPrice>> = flowOf(emptyList())

    override suspend fun getPrice(fuelType: FuelType): CachedFuelPrice? = null
}
