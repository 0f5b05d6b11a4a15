/*
 * Wraps the DAO so callers get domain fuel prices, either as live flows or as a one-off suspend
 * read, keyed by the string from apiName.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only Petrol maps to PETROL, and every other fuel type yields DIESEL.
 */
fun FuelType.apiName(): String =
    if (this == FuelType.Petrol) "PETROL" else "DIESEL"

class RoomFuelPriceRepository(private val dao: FuelPriceDao) : FuelPriceRepository {

    /**
     * Emits null whenever no row exists for that fuel's key.
     */
    override fun observePrice(fuelType: FuelType): Flow<CachedFuelPrice?> =
        dao.observePrice(fuelType.apiName()).map { it?.toDomain() }

    override fun observeAll(): Flow<List<CachedFuelPrice>> =
        dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    override suspend fun getPrice(fuelType: FuelType): CachedFuelPrice? =
        dao.getPrice(fuelType.apiName())?.toDomain()
}
