/*
 * Builds the home screen state by merging four repository streams (active banners, fuel prices,
 * history and user settings) into one HomeUiState, exposed through a read-only StateFlow.
 * Collection starts in init and runs in viewModelScope until the view model is cleared. The only
 * write back is marking the dashboard welcome as seen, which goes through the settings repository.
 */
package com.torrofen.fuelcalculatormw.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import com.torrofen.fuelcalculatormw.domain.repository.DashboardBannerRepository
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class HomeViewModel(
    dashboardBannerRepository: DashboardBannerRepository,
    fuelPriceRepository: FuelPriceRepository,
    calculationHistoryRepository: CalculationHistoryRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine waits until all four flows have emitted once, then rebuilds the whole state
            // on any change; only the first three history records are kept.
            combine(
                dashboardBannerRepository.observeActive(),
                fuelPriceRepository.observeAll(),
                calculationHistoryRepository.historyRecords,
                settingsRepository.userSettings,
            ) { banners, fuelPrices, historyRecords, settings ->
                HomeUiState(
                    banners = banners,
                    fuelPrices = fuelPrices,
                    recentRecords = historyRecords.take(3),
                    showDashboardWelcome = settings.onboardingCompleted && !settings.dashboardWelcomeSeen,
                )
            }.collect { state ->
                _uiState.value = state
            }
        }
    }

    /**
     * Leaves _uiState untouched; the welcome hides only once userSettings emits the updated
     * flag.
     */
    fun markDashboardWelcomeSeen() {
        viewModelScope.launch {
            settingsRepository.setDashboardWelcomeSeen(true)
        }
    }
}
