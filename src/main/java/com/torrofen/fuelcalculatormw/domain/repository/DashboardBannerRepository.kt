/*
 * Streams the dashboard banners currently marked active, as a list.
 */
package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import kotlinx.coroutines.flow.Flow

interface DashboardBannerRepository {
    fun observeActive(): Flow<List<DashboardBanner>>
}
