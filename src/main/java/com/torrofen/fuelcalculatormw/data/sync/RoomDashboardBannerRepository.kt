/*
 * Streams dashboard banners as domain models. Every row from observeAll is converted with no
 * filtering here, and an empty table yields an empty list.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import com.torrofen.fuelcalculatormw.domain.repository.DashboardBannerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomDashboardBannerRepository(
    private val dao: DashboardBannerDao
) : DashboardBannerRepository {
    override fun observeActive(): Flow<List<DashboardBanner>> =
        dao.observeAll().map { list -> list.map { it.toDomain() } }
}
