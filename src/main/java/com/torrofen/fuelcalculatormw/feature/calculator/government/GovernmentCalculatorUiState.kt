package com.torrofen.fuelcalculatormw.feature.calculator.government

import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * Form, result and save-dialog state of the government calculator. The error fields are
 * recomputed by the ViewModel on every update; the screen shows them once hasAttemptedSubmit is set.
 */
data class GovernmentCalculatorUiState(
    val startingDistrict: String? = null,
    val destinations: List<DestinationEntry> = listOf(DestinationEntry()),
    val routeType: RouteType = RouteType.OneWay,
    val fuelType: FuelType = UserSettings.DEFAULT.preferredFuelType,
    val selectedVehicleCategory: VehicleCategory = VehicleCategory.BELOW_3000_CC,
    val below3000ConsumptionRate: Double = UserSettings.DEFAULT.below3000Consumption,
    val aboveOrEqual3000ConsumptionRate: Double = UserSettings.DEFAULT.aboveOrEqual3000Consumption,
    val includeLocalRunning: Boolean = false,
    val localRunningLitresText: String = "",
    val localRunningNote: String = "",
    val startingDistrictError: String? = null,
    val destinationsError: String? = null,
    val destinationErrors: Map<String, String> = emptyMap(),
    val localRunningLitresError: String? = null,
    val hasAttemptedSubmit: Boolean = false,
    val cachedFuelPricePerLitre: Double? = null,
    val fuelPriceLastSyncedAt: Long? = null,
    val fuelPricesAvailable: Boolean = false,
    val calculationResult: FuelCalculationResult? = null,
    val calculationError: String? = null,
    val showSaveRouteDialog: Boolean = false,
    val saveRouteNameText: String = "",
    val saveRouteError: String? = null,
    val isSavingRoute: Boolean = false,
) {
    /** Blank or invalid text counts as 0 litres; localRunningLitresError reports it. */
    val localRunningLitres: Double
        get() = localRunningLitresText.toDoubleOrNull() ?: 0.0

    /** The km/L rate from Settings for the selected vehicle category. */
    val selectedConsumptionRate: Double
        get() = if (selectedVehicleCategory == VehicleCategory.BELOW_3000_CC) {
            below3000ConsumptionRate
        } else {
            aboveOrEqual3000ConsumptionRate
        }

    val isRouteValid: Boolean
        get() = startingDistrictError == null && destinationsError == null && destinationErrors.isEmpty()
}
