/*
 * Runs the custom-consumption fuel calculator screen. It keeps one immutable UI state in a
 * StateFlow and sends one-shot user messages through a SharedFlow. Four coroutines started in init
 * feed the state from user settings, cached fuel prices, pending saved-route loads and the active
 * custom categories. onEvent turns UI events into state changes through two helpers, and every
 * write to the state passes through validate, so the error fields always match the current inputs.
 * A calculation runs synchronously through the custom route calculator and FuelCalculator, then
 * launches the history save and usage reporting. Saving a route is a two-step dialog flow:
 * SaveRouteClicked opens the dialog with a default name, and SaveRouteConfirmed writes the route.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.custom

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.data.sync.EmptyFuelPriceRepository
import com.torrofen.fuelcalculatormw.data.sync.NoopUsageEventReporter
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.domain.calculation.CustomConsumptionRouteCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculationException
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.RouteProviderException
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationRequest
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.RoutePlan
import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import com.torrofen.fuelcalculatormw.domain.repository.CustomConsumptionCategoryRepository
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import com.torrofen.fuelcalculatormw.domain.repository.SavedRouteRepository
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoader
import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType
import com.torrofen.fuelcalculatormw.feature.calculator.defaultSavedRouteName
import com.torrofen.fuelcalculatormw.feature.calculator.firstRouteValidationMessage
import com.torrofen.fuelcalculatormw.feature.calculator.moveDestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.validateLocalRunningLitres
import com.torrofen.fuelcalculatormw.feature.calculator.validateRouteForm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The fuel price repository and usage reporter fall back to EmptyFuelPriceRepository and
 * NoopUsageEventReporter, so the view model can be built without supplying them.
 */
class CustomCalculatorViewModel(
    private val settingsRepository: SettingsRepository,
    private val fuelCalculator: FuelCalculator,
    private val calculationHistoryRepository: CalculationHistoryRepository,
    private val savedRouteRepository: SavedRouteRepository,
    private val pendingRouteLoader: PendingRouteLoader,
    private val customConsumptionCategoryRepository: CustomConsumptionCategoryRepository,
    private val customConsumptionRouteCalculator: CustomConsumptionRouteCalculator,
    private val fuelPriceRepository: FuelPriceRepository = EmptyFuelPriceRepository,
    private val usageEventReporter: UsageEventReporter = NoopUsageEventReporter
) : ViewModel() {

    /**
     * The initial default state is validated at once, so its error fields already agree with its
     * empty inputs before any event arrives.
     */
    private val _uiState = MutableStateFlow(CustomCalculatorUiState().validate())
    val uiState: StateFlow<CustomCalculatorUiState> = _uiState.asStateFlow()

    /**
     * With one extra buffer slot, tryEmit can hand off a message without suspending. With no
     * replay, a message sent while nobody collects is lost. No caller checks the Boolean that
     * tryEmit returns, so a message rejected by a full buffer is silently dropped.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    init {
        viewModelScope.launch {
            // first() reads the settings only once, so a later change to the preferred fuel type
            // does not update an open screen.
            val settings = settingsRepository.userSettings.first()
            _uiState.update { state ->
                state.copy(fuelType = settings.preferredFuelType).validate()
            }
            // The price list may have arrived first and matched the default fuel type.
            refreshSelectedFuelPrice(settings.preferredFuelType)
        }

        viewModelScope.launch {
            // Each emitted price list is matched against the fuel type selected at that moment,
            // inside update. isUsingCachedFuelPrices becomes true for any non-empty list, even one
            // with no entry for the selected fuel type. This path keeps any existing calculation
            // result.
            fuelPriceRepository.observeAll().collect { prices ->
                _uiState.update { state ->
                    val price = prices.firstOrNull { it.fuelType == state.fuelType }
                    state.copy(
                        cachedFuelPricePerLitre = price?.pricePerLitre,
                        cachedFuelLastSyncedAt = price?.lastSyncedAt,
                        isUsingCachedFuelPrices = prices.isNotEmpty()
                    ).validate()
                }
            }
        }

        viewModelScope.launch {
            // Only a non-null load aimed at the CUSTOM calculator is applied and consumed. Loads
            // for other targets are left pending, and applying a load clears the previous result.
            pendingRouteLoader.pendingRoute.collect { load ->
                if (load != null && load.targetCalculator == TargetCalculator.CUSTOM) {
                    updateStateAndInvalidateResult {
                        copy(
                            startingDistrict = load.startingDistrict,
                            destinations = load.destinations.map { district ->
                                DestinationEntry(district = district)
                            },
                            routeType = if (load.returnToOrigin) {
                                RouteType.ReturnToStart
                            } else {
                                RouteType.OneWay
                            }
                        )
                    }
                    // The confirmation is emitted before consume() so the user sees it even if
                    // clearing the pending load triggers another emission.
                    _messages.tryEmit("Saved route loaded.")
                    pendingRouteLoader.consume()
                }
            }
        }

        viewModelScope.launch {
            // Keeps the current selection while its id is still active, otherwise falls back to
            // the first category, or null when the list is empty. For example, selected id 5 with
            // active ids [2, 3] becomes 2. Every emission clears the result, even when the
            // selection is unchanged.
            customConsumptionCategoryRepository.observeActive().collect { categories ->
                updateStateAndInvalidateResult {
                    val selected = if (
                        categories.any { it.id == selectedCustomCategoryId }
                    ) {
                        selectedCustomCategoryId
                    } else {
                        categories.firstOrNull()?.id
                    }
                    copy(
                        activeCustomCategories = categories,
                        selectedCustomCategoryId = selected
                    )
                }
            }
        }
    }

    /**
     * Inputs that affect the calculation go through updateStateAndInvalidateResult. The local
     * running note and the save-dialog events use updateState, so they keep an existing result.
     */
    fun onEvent(event: CustomCalculatorEvent) {
        when (event) {
            is CustomCalculatorEvent.StartingDistrictSelected -> {
                updateStateAndInvalidateResult {
                    copy(startingDistrict = event.district)
                }
            }

            CustomCalculatorEvent.AddDestination -> {
                updateStateAndInvalidateResult {
                    copy(destinations = destinations + DestinationEntry())
                }
            }

            is CustomCalculatorEvent.RemoveDestination -> {
                updateStateAndInvalidateResult {
                    copy(destinations = destinations.filterNot { it.id == event.id })
                }
            }

            is CustomCalculatorEvent.MoveDestinationUp -> {
                updateStateAndInvalidateResult {
                    copy(destinations = moveDestinationEntry(destinations, event.id, -1))
                }
            }

            is CustomCalculatorEvent.MoveDestinationDown -> {
                updateStateAndInvalidateResult {
                    copy(destinations = moveDestinationEntry(destinations, event.id, 1))
                }
            }

            is CustomCalculatorEvent.DestinationDistrictSelected -> {
                updateStateAndInvalidateResult {
                    copy(
                        destinations = destinations.map { entry ->
                            if (entry.id == event.id) {
                                entry.copy(district = event.district)
                            } else {
                                entry
                            }
                        }
                    )
                }
            }

            is CustomCalculatorEvent.RouteTypeSelected -> {
                updateStateAndInvalidateResult {
                    copy(routeType = event.routeType)
                }
            }

            is CustomCalculatorEvent.FuelTypeSelected -> {
                updateStateAndInvalidateResult {
                    copy(fuelType = event.fuelType)
                }
                // The state switches fuel type first, so the price lookup launched here can tell
                // whether its fuel type is still the selected one when it finishes.
                refreshSelectedFuelPrice(event.fuelType)
            }

            is CustomCalculatorEvent.CustomCategorySelected -> {
                updateStateAndInvalidateResult {
                    copy(selectedCustomCategoryId = event.categoryId)
                }
            }

            is CustomCalculatorEvent.IncludeLocalRunningToggled -> {
                updateStateAndInvalidateResult {
                    copy(includeLocalRunning = event.include)
                }
            }

            is CustomCalculatorEvent.LocalRunningLitresChanged -> {
                updateStateAndInvalidateResult {
                    copy(localRunningLitresText = event.value)
                }
            }

            is CustomCalculatorEvent.LocalRunningNoteChanged -> {
                // The note does not affect the numbers, but it is copied into the history record
                // from the state captured at calculate time.
                updateState {
                    copy(localRunningNote = event.value)
                }
            }

            CustomCalculatorEvent.CalculateFuelClicked -> {
                onCalculateClicked()
            }

            CustomCalculatorEvent.SaveRouteClicked -> {
                onSaveRouteClicked()
            }

            is CustomCalculatorEvent.SaveRouteNameChanged -> {
                updateState {
                    copy(
                        saveRouteNameText = event.value,
                        saveRouteNameError = null
                    )
                }
            }

            CustomCalculatorEvent.SaveRouteConfirmed -> {
                onSaveRouteConfirmed()
            }

            CustomCalculatorEvent.SaveRouteDialogDismissed -> {
                updateState {
                    copy(
                        showSaveDialog = false,
                        saveRouteNameError = null
                    )
                }
            }
        }
    }

    /**
     * Validates the snapshot and maps display names back to districts. It then builds the route
     * plan and request, runs the calculator, stores the result and hands persistence and reporting
     * to coroutines. Every failure goes through failCalculation.
     */
    private fun onCalculateClicked() {
        // The attempt is marked and the old error cleared before any check, so an early return
        // leaves errorMessage null unless failCalculation sets it.
        updateState {
            copy(
                hasAttemptedSubmit = true,
                errorMessage = null
            )
        }

        // Every later step reads this one snapshot, not later state, so the values checked are the
        // same values used.
        val state = _uiState.value
        // validateRouteForm is run again only to pick the first message for the message flow. The
        // field errors are already in the state.
        if (!state.isRouteValid) {
            firstRouteValidationMessage(
                validateRouteForm(
                    state.startingDistrict,
                    state.destinations
                )
            )?.let(_messages::tryEmit)
            return
        }
        // An invalid local running amount stops the calculation without a message. Its error is
        // shown only through localRunningLitresError.
        if (state.localRunningLitresError != null) {
            return
        }

        val startingDistrict = state.startingDistrict?.let(District::fromDisplayName)
        val destinationDistricts = state.destinations
            .mapNotNull { it.district?.let(District::fromDisplayName) }

        // mapNotNull drops entries whose district is unset or has an unrecognised display name, so
        // a size mismatch catches both cases. For example, three entries with one unknown name
        // give 2 != 3 and the calculation fails.
        if (startingDistrict == null || destinationDistricts.size != state.destinations.size) {
            failCalculation(
                userMessage = "Unsupported district data. Please reselect your route and try again.",
                logMessage = "District lookup failed (starting=${state.startingDistrict}, " +
                    "destinations=${state.destinations})"
            )
            return
        }

        val category = state.selectedCustomCategory
        // This is reached when the active category list is empty or the selected id matches no
        // active category.
        if (category == null) {
            failCalculation(
                userMessage = "Select a custom consumption category before calculating.",
                logMessage = "Custom calculate attempted with no category selected"
            )
            return
        }

        try {
            val isReturnToStart = state.routeType == RouteType.ReturnToStart
            // The segments are computed with the category's own km-per-litre figure rather than a
            // vehicle-class rate.
            val routeSegments = customConsumptionRouteCalculator.getRouteSegments(
                startingDistrict,
                destinationDistricts,
                isReturnToStart,
                category.consumptionKmPerLitre
            )
            val routePlan = RoutePlan(
                startingDistrict = startingDistrict,
                destinations = destinationDistricts,
                returnToOrigin = isReturnToStart,
                routeSegments = routeSegments
            )
            // The vehicle category is fixed to BELOW_3000_CC, and the consumption rate comes from
            // the custom category. Local running counts as 0.0 litres when toggled off, and a
            // missing cached price is sent as 0.0 per litre.
            val request = FuelCalculationRequest(
                routePlan = routePlan,
                fuelType = state.fuelType,
                vehicleCategory = VehicleCategory.BELOW_3000_CC,
                consumptionRateKmPerLitre = category.consumptionKmPerLitre,
                localRunningLitres = if (state.includeLocalRunning) {
                    state.localRunningLitres
                } else {
                    null
                } ?: 0.0,
                fuelPricePerLitre = state.cachedFuelPricePerLitre ?: 0.0
            )
            // The copy overwrites the mode and category fields whatever calculate filled in, so
            // both the UI and the history record show CUSTOM_STANDARD with this category and no
            // government category.
            val result = fuelCalculator.calculate(request).copy(
                calculationMode = CalculationMode.CUSTOM_STANDARD,
                governmentVehicleCategory = null,
                customCategoryId = category.id,
                customCategoryName = category.name,
                consumptionRateKmPerLitre = category.consumptionKmPerLitre
            )
            updateState {
                copy(
                    calculationResult = result,
                    errorMessage = null
                )
            }
            // The success message goes out before the history save starts. A later save failure
            // adds a second message.
            _messages.tryEmit("Fuel calculation complete.")
            saveCalculationToHistory(
                state = state,
                startingDistrict = startingDistrict,
                destinationDistricts = destinationDistricts,
                returnToOrigin = isReturnToStart,
                result = result
            )
            // Reporting runs in its own coroutine, so it does not delay the result, and its
            // exceptions are not caught by the handlers below.
            viewModelScope.launch {
                usageEventReporter.report(
                    eventName = "calculation_completed",
                    calculationMode = CalculationMode.CUSTOM_STANDARD,
                    fuelType = state.fuelType,
                    destinationCount = destinationDistricts.size,
                    returnToOrigin = isReturnToStart
                )
            }
        } catch (error: RouteProviderException.MissingRoutePair) {
            // Handled first, so a missing distance pair gets a message that names both districts
            // carried by the exception.
            failCalculation(
                userMessage = "No verified route distance is available between " +
                    "${error.origin.displayName} and " +
                    "${error.destination.displayName}.",
                logMessage = "Missing route pair",
                cause = error
            )
        } catch (error: RouteProviderException) {
            failCalculation(
                userMessage = "Route data is currently unavailable. Please try again later.",
                logMessage = "Route provider error",
                cause = error
            )
        } catch (error: FuelCalculationException) {
            // The exception's own message is shown to the user when it has one, and a generic line
            // is used otherwise.
            failCalculation(
                userMessage = error.message ?: "Unable to calculate fuel for this route.",
                logMessage = "Fuel calculation rejected",
                cause = error
            )
        } catch (error: Exception) {
            // The catch-all keeps any other failure from escaping onEvent, and turns it into a
            // generic error.
            failCalculation(
                userMessage = "Something went wrong while calculating fuel. Please try again.",
                logMessage = "Unexpected calculation error",
                cause = error
            )
        }
    }

    /**
     * Logs with the cause when there is one, stores the user text in errorMessage and emits it as
     * a message. calculationResult is left as it is.
     */
    private fun failCalculation(
        userMessage: String,
        logMessage: String,
        cause: Throwable? = null
    ) {
        if (cause != null) {
            Log.e(TAG, logMessage, cause)
        } else {
            Log.e(TAG, logMessage)
        }
        updateState {
            copy(errorMessage = userMessage)
        }
        _messages.tryEmit(userMessage)
    }

    /**
     * Builds the record from the calculate-time snapshot and the adjusted result. The id 0L and
     * the wall-clock createdAt are set here. A failed save is logged and reported to the user, and
     * the calculation result stays on screen.
     */
    private fun saveCalculationToHistory(
        state: CustomCalculatorUiState,
        startingDistrict: District,
        destinationDistricts: List<District>,
        returnToOrigin: Boolean,
        result: FuelCalculationResult
    ) {
        viewModelScope.launch {
            try {
                calculationHistoryRepository.save(
                    CalculationHistoryRecord(
                        id = 0L,
                        createdAt = System.currentTimeMillis(),
                        startingDistrict = startingDistrict.displayName,
                        destinations = destinationDistricts.map(District::displayName),
                        returnToOrigin = returnToOrigin,
                        fuelType = state.fuelType,
                        vehicleCategory = VehicleCategory.BELOW_3000_CC,
                        consumptionRate = result.consumptionRateKmPerLitre,
                        routeFuelLitres = result.routeLitres,
                        localRunningLitres = result.localRunningLitres,
                        totalFuelLitres = result.totalLitres,
                        fuelPricePerLitre = result.fuelPricePerLitre,
                        estimatedCost = result.estimatedCost,
                        routeSegments = result.segmentBreakdown,
                        routeSummary = result.routeSummary,
                        optionalNote = state.localRunningNote,
                        calculationMode = CalculationMode.CUSTOM_STANDARD,
                        customCategoryId = result.customCategoryId,
                        customCategoryName = result.customCategoryName
                    )
                )
            } catch (error: Exception) {
                Log.e(TAG, "Failed to save calculation history", error)
                // The wording tells the user the numbers on screen are still valid and only the
                // history entry failed.
                _messages.tryEmit("Calculation completed, but history could not be saved.")
            }
        }
    }

    /**
     * Opens the dialog only for a valid route, with no message otherwise. Each open replaces any
     * earlier name text with a fresh default built from the current route.
     */
    private fun onSaveRouteClicked() {
        val state = _uiState.value
        if (!state.isRouteValid) {
            return
        }
        updateState {
            copy(
                showSaveDialog = true,
                saveRouteNameText = defaultSavedRouteName(
                    startingDistrict = state.startingDistrict,
                    destinations = state.destinations
                ),
                saveRouteNameError = null
            )
        }
    }

    /**
     * Guard clauses run in order: a save already in flight, a blank name, then a missing start or
     * no usable destinations. Only the blank name gives feedback, through saveRouteNameError, and
     * the dialog stays open.
     */
    private fun onSaveRouteConfirmed() {
        val state = _uiState.value
        // isSavingRoute is set before the coroutine starts, so a second confirm during the save is
        // ignored.
        if (state.isSavingRoute) {
            return
        }
        val name = state.saveRouteNameText.trim()
        if (name.isBlank()) {
            updateState {
                copy(saveRouteNameError = "Enter a route name")
            }
            return
        }
        val starting = state.startingDistrict ?: return
        // Entries without a district are dropped rather than rejected. For example, [A, unset, B]
        // is saved as [A, B].
        val destinations = state.destinations.mapNotNull { it.district }
        if (destinations.isEmpty()) {
            return
        }

        updateState {
            copy(isSavingRoute = true)
        }
        viewModelScope.launch {
            try {
                // createdAt and updatedAt come from two separate clock reads, so they may differ
                // by a millisecond.
                savedRouteRepository.save(
                    SavedRoute(
                        id = 0L,
                        name = name,
                        startingDistrict = starting,
                        destinations = destinations,
                        returnToOrigin = state.routeType == RouteType.ReturnToStart,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis()
                    )
                )
                // On success the dialog closes and the name text and error are cleared along with
                // the saving flag.
                updateState {
                    copy(
                        showSaveDialog = false,
                        saveRouteNameText = "",
                        saveRouteNameError = null,
                        isSavingRoute = false
                    )
                }
                _messages.tryEmit("Route saved successfully.")
                // This call sits inside the try, so an exception from report goes to the handler
                // below, which shows the failure message and resets isSavingRoute.
                usageEventReporter.report(eventName = "route_saved")
            } catch (error: Exception) {
                Log.e(TAG, "Failed to save route", error)
                // isSavingRoute is reset on failure so the user can confirm again. The dialog
                // stays open with the typed name.
                updateState {
                    copy(isSavingRoute = false)
                }
                _messages.tryEmit("Route could not be saved. Please try again.")
            }
        }
    }

    /**
     * Applies the transform and re-validates atomically through update, keeping the current result
     * and error message.
     */
    private fun updateState(
        transform: CustomCalculatorUiState.() -> CustomCalculatorUiState
    ) {
        _uiState.update { current ->
            current.transform().validate()
        }
    }

    // Any change to the route inputs discards the previous result and error.
    private fun updateStateAndInvalidateResult(
        transform: CustomCalculatorUiState.() -> CustomCalculatorUiState
    ) {
        // This runs even when the transform changes nothing, so reselecting the same district
        // still clears the result.
        _uiState.update { current ->
            current
                .transform()
                .validate()
                .copy(
                    calculationResult = null,
                    errorMessage = null
                )
        }
    }

    /**
     * A one-shot lookup that complements the observeAll collector, used after the startup settings
     * load and after each fuel type change.
     */
    private fun refreshSelectedFuelPrice(fuelType: FuelType) {
        viewModelScope.launch {
            val price = fuelPriceRepository.getPrice(fuelType)
            // If the repository has no price for this fuel type, the cached price and sync time
            // become null. A lookup whose fuel type is no longer selected is dropped.
            updateState {
                if (this.fuelType != fuelType) return@updateState this
                copy(
                    cachedFuelPricePerLitre = price?.pricePerLitre,
                    cachedFuelLastSyncedAt = price?.lastSyncedAt
                )
            }
        }
    }

    /**
     * Recomputes all four error fields from the current inputs each time. It is an extension, so
     * the update lambdas can chain it directly after a copy.
     */
    private fun CustomCalculatorUiState.validate(): CustomCalculatorUiState {
        val routeValidation = validateRouteForm(
            startingDistrict = startingDistrict,
            destinations = destinations
        )
        return copy(
            startingDistrictError = routeValidation.startingDistrictError,
            destinationsError = routeValidation.destinationsError,
            destinationErrors = routeValidation.destinationErrors,
            localRunningLitresError = validateLocalRunningLitres(
                includeLocalRunning,
                localRunningLitresText
            )
        )
    }

    companion object {
        /**
         * The log tag used by every Log.e call in this class.
         */
        private const val TAG = "CustomCalculatorVM"
    }
}
