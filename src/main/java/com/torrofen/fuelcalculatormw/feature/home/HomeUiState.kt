/*
 * Holds the snapshot the home screen renders; every field has an empty or false default, which the
 * view model exposes before any data arrives.
 */
package com.torrofen.fuelcalculatormw.feature.home

import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner

data class HomeUiState(
    val banners: List<DashboardBanner> = emptyList(),
    val fuelPrices: List<CachedFuelPrice> = emptyList(),
    val recentRecords: List<CalculationHistoryRecord> = emptyList(),
    val showDashboardWelcome: Boolean = false,
)
