/*
 * Holds everything the custom calculator screen renders as one immutable value, and each change is
 * a new copy. The three computed properties are worked out from the stored fields on every read,
 * so they cannot drift out of step with those fields.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.custom

import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * Screen state of the custom calculator. The error fields are written by the view model's
 * validate(); the properties below are derived from the stored fields.
 */
data class CustomCalculatorUiState(
    val startingDistrict: String? = null,
    val destinations: List<DestinationEntry> = emptyList(),
    val routeType: RouteType = RouteType.OneWay,
    val fuelType: FuelType = FuelType.Petrol,
    val activeCustomCategories: List<CustomConsumptionCategory> = emptyList(),
    val selectedCustomCategoryId: Long? = null,
    val includeLocalRunning: Boolean = false,
    val localRunningLitresText: String = "",
    val localRunningNote: String = "",
    val cachedFuelPricePerLitre: Double? = null,
    val cachedFuelLastSyncedAt: Long? = null,
    val isUsingCachedFuelPrices: Boolean = false,
    val startingDistrictError: String? = null,
    val destinationsError: String? = null,
    val destinationErrors: Map<String, String> = emptyMap(),
    val localRunningLitresError: String? = null,
    val hasAttemptedSubmit: Boolean = false,
    val calculationResult: FuelCalculationResult? = null,
    val errorMessage: String? = null,
    val showSaveDialog: Boolean = false,
    val saveRouteNameText: String = "",
    val saveRouteNameError: String? = null,
    val isSavingRoute: Boolean = false,
) {
    /**
     * Looks the id up in the active list only, so a null id, or the id of a category that is no
     * longer active, gives null.
     */
    val selectedCustomCategory: CustomConsumptionCategory?
        get() = activeCustomCategories.firstOrNull { it.id == selectedCustomCategoryId }

    /**
     * Null for blank or unparsable text such as "" or "1,5"; there is no fallback to zero here.
     */
    val localRunningLitres: Double?
        get() = localRunningLitresText.toDoubleOrNull()

    /**
     * True only when none of the three route error fields is set. Because the defaults are null
     * and empty, a state that was never validated also counts as valid.
     */
    val isRouteValid: Boolean
        get() = startingDistrictError == null && destinationsError == null && destinationErrors.isEmpty()
}
