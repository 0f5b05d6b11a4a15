/*
 * Drives the government-standard fuel calculator screen by holding one validated UI state in a
 * StateFlow and one-shot user messages in a SharedFlow. On creation, three coroutines do separate
 * jobs: one seeds fuel type and consumption rates from stored settings, one tracks cached fuel
 * prices, and one applies any pending route addressed to the government calculator. UI events
 * arrive through onEvent, which rewrites state through updateState or
 * updateStateAndInvalidateResult. Both rerun form validation on every change, and the second also
 * clears any earlier result or error. A calculate request turns the form into districts, gets
 * route segments, runs the fuel calculator, then stores history and reports usage in separate
 * coroutines, while saving a route goes through a dialog whose fields live in the same state.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.data.sync.EmptyFuelPriceRepository
import com.torrofen.fuelcalculatormw.data.sync.NoopUsageEventReporter
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculationException
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.RouteProvider
import com.torrofen.fuelcalculatormw.domain.calculation.RouteProviderException
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationRequest
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.RoutePlan
import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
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
 * ViewModel for the Malawi government standard fuel calculator.
 */
class GovernmentCalculatorViewModel(
    private val settingsRepository: SettingsRepository,
    private val routeProvider: RouteProvider,
    private val fuelCalculator: FuelCalculator,
    private val calculationHistoryRepository: CalculationHistoryRepository,
    private val savedRouteRepository: SavedRouteRepository,
    private val pendingRouteLoader: PendingRouteLoader,
    private val fuelPriceRepository: FuelPriceRepository = EmptyFuelPriceRepository,
    private val usageEventReporter: UsageEventReporter = NoopUsageEventReporter,
) : ViewModel() {

    /**
     * The starting state is passed through validate so its error fields already match its empty
     * form before any event arrives; every later write goes through updateState or
     * updateStateAndInvalidateResult, which keep that rule.
     */
    private val _uiState = MutableStateFlow(validate(GovernmentCalculatorUiState()))
    val uiState: StateFlow<GovernmentCalculatorUiState> = _uiState.asStateFlow()
    /**
     * With extraBufferCapacity = 1 and the default suspend overflow, tryEmit returns false and
     * drops the new message while a subscriber still holds an earlier one in the single slot; with
     * no subscriber, emitted messages are not kept because there is no replay.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    init {
        // Settings are read once with first(), and the write uses updateState rather than the
        // invalidating variant, so it leaves any existing result in place.
        viewModelScope.launch {
            val settings = settingsRepository.userSettings.first()
            updateState {
                copy(
                    fuelType = settings.preferredFuelType,
                    below3000ConsumptionRate = settings.below3000Consumption,
                    aboveOrEqual3000ConsumptionRate = settings.aboveOrEqual3000Consumption,
                )
            }
            // The price list may have arrived first and matched the default fuel type.
            refreshSelectedFuelPrice(settings.preferredFuelType)
        }
        viewModelScope.launch {
            // Each emitted price list is matched against the fuel type selected at the moment of
            // the write, because the lookup sits inside the update lambda; with no match the
            // cached price and sync time become null, while fuelPricesAvailable still reports
            // whether the list has any entries at all.
            fuelPriceRepository.observeAll().collect { prices ->
                updateState {
                    val selected = prices.firstOrNull { it.fuelType == fuelType }
                    copy(
                        cachedFuelPricePerLitre = selected?.pricePerLitre,
                        fuelPriceLastSyncedAt = selected?.lastSyncedAt,
                        fuelPricesAvailable = prices.isNotEmpty(),
                    )
                }
            }
        }
        viewModelScope.launch {
            // Only loads aimed at TargetCalculator.GOVERNMENT are applied; a null value or a load
            // for another calculator is left untouched. consume() runs after the form is replaced
            // so the same load is not applied again.
            pendingRouteLoader.pendingRoute.collect { load ->
                if (load != null && load.targetCalculator == TargetCalculator.GOVERNMENT) {
                    updateStateAndInvalidateResult {
                        // Starting district and destinations are replaced as a whole rather than
                        // merged, with each loaded district becoming a fresh DestinationEntry and
                        // returnToOrigin choosing between the two route types.
                        copy(
                            startingDistrict = load.startingDistrict,
                            destinations = load.destinations
                                .map { district -> DestinationEntry(district = district) },
                            routeType = if (load.returnToOrigin) RouteType.ReturnToStart else RouteType.OneWay,
                        )
                    }
                    _messages.tryEmit("Saved route loaded.")
                    pendingRouteLoader.consume()
                }
            }
        }
    }

    /**
     * Route, fuel, vehicle and local-running inputs go through updateStateAndInvalidateResult so a
     * result on screen always belongs to the current inputs; the note text and the save-route
     * dialog fields use updateState and keep the result.
     */
    fun onEvent(event: GovernmentCalculatorEvent) {
        when (event) {
            is GovernmentCalculatorEvent.StartingDistrictSelected -> {
                updateStateAndInvalidateResult {
                    copy(startingDistrict = event.district)
                }
            }

            GovernmentCalculatorEvent.AddDestination -> {
                updateStateAndInvalidateResult {
                    copy(destinations = destinations + DestinationEntry())
                }
            }

            is GovernmentCalculatorEvent.RemoveDestination -> {
                updateStateAndInvalidateResult {
                    // Destination entries are addressed by id rather than by position or district,
                    // here and in the move and edit events below.
                    copy(destinations = destinations.filterNot { it.id == event.id })
                }
            }

            is GovernmentCalculatorEvent.MoveDestinationUp -> {
                updateStateAndInvalidateResult {
                    copy(destinations = moveDestinationEntry(destinations, event.id, -1))
                }
            }

            is GovernmentCalculatorEvent.MoveDestinationDown -> {
                updateStateAndInvalidateResult {
                    copy(destinations = moveDestinationEntry(destinations, event.id, 1))
                }
            }

            is GovernmentCalculatorEvent.DestinationDistrictSelected -> {
                updateStateAndInvalidateResult {
                    copy(
                        destinations = destinations.map { entry ->
                            if (entry.id == event.id) {
                                entry.copy(district = event.district)
                            } else {
                                entry
                            }
                        },
                    )
                }
            }

            is GovernmentCalculatorEvent.RouteTypeSelected -> {
                updateStateAndInvalidateResult {
                    copy(routeType = event.routeType)
                }
            }

            is GovernmentCalculatorEvent.FuelTypeSelected -> {
                updateStateAndInvalidateResult {
                    copy(fuelType = event.fuelType)
                }
                // The lookup starts after the new fuel type is written, so the guard inside
                // refreshSelectedFuelPrice compares against it; until the lookup returns, the
                // previous price stays in state.
                refreshSelectedFuelPrice(event.fuelType)
            }

            is GovernmentCalculatorEvent.VehicleCategorySelected -> {
                updateStateAndInvalidateResult {
                    copy(selectedVehicleCategory = event.category)
                }
            }

            is GovernmentCalculatorEvent.IncludeLocalRunningToggled -> {
                updateStateAndInvalidateResult {
                    copy(includeLocalRunning = event.include)
                }
            }

            is GovernmentCalculatorEvent.LocalRunningLitresChanged -> {
                updateStateAndInvalidateResult {
                    copy(localRunningLitresText = event.value)
                }
            }

            is GovernmentCalculatorEvent.LocalRunningNoteChanged -> {
                updateState {
                    copy(localRunningNote = event.value)
                }
            }

            GovernmentCalculatorEvent.CalculateFuelClicked -> {
                onCalculateClicked()
            }

            GovernmentCalculatorEvent.SaveRouteClicked -> {
                onSaveRouteClicked()
            }

            is GovernmentCalculatorEvent.SaveRouteNameChanged -> {
                updateState {
                    // Typing clears any earlier name error straight away.
                    copy(saveRouteNameText = event.value, saveRouteError = null)
                }
            }

            GovernmentCalculatorEvent.SaveRouteConfirmed -> {
                onSaveRouteConfirmed()
            }

            GovernmentCalculatorEvent.SaveRouteDialogDismissed -> {
                updateState {
                    // Closing the dialog keeps the typed name; onSaveRouteClicked overwrites it
                    // with a default the next time the dialog opens.
                    copy(showSaveRouteDialog = false, saveRouteError = null)
                }
            }
        }
    }

    private fun onCalculateClicked() {
        // hasAttemptedSubmit is set before any check, so it stays true even when validation stops
        // the calculation; the old calculationError is cleared, but an earlier result stays until
        // a new result or failCalculation replaces what is shown.
        updateState {
            copy(
                hasAttemptedSubmit = true,
                calculationError = null,
            )
        }
        // Everything below reads this one snapshot, including the history record and usage report
        // launched later.
        val state = _uiState.value
        if (!state.isRouteValid) {
            // Only the first route message is emitted; the per-field errors are already in state
            // from validation.
            val message = firstRouteValidationMessage(
                validateRouteForm(
                    startingDistrict = state.startingDistrict,
                    destinations = state.destinations,
                ),
            )
            if (message != null) {
                _messages.tryEmit(message)
            }
            return
        }
        // Local-running litres must be valid before a calculation is attempted.
        if (state.localRunningLitresError != null) {
            // No message is emitted on this path; the error already sits in
            // localRunningLitresError for the form to show.
            return
        }
        // Districts are held in state as display names and turned back into District values here;
        // a name that District.fromDisplayName cannot match counts the same as a missing one.
        val startingDistrict = state.startingDistrict?.let { District.fromDisplayName(it) } ?: run {
            failCalculation(
                userMessage = "Unsupported district data. Please reselect your route and try again.",
                logMessage = "District lookup failed (starting=${state.startingDistrict}, destinations=${state.destinations})",
            )
            return
        }
        val destinationDistricts = state.destinations.mapNotNull { entry ->
            entry.district?.let { District.fromDisplayName(it) }
        }
        // mapNotNull drops entries with no district or an unmatched name, so any size gap means a
        // failed entry: three entries with one unknown name give two districts, 2 != 3, and the
        // calculation stops.
        if (destinationDistricts.size != state.destinations.size) {
            failCalculation(
                userMessage = "Unsupported district data. Please reselect your route and try again.",
                logMessage = "District lookup failed (starting=${state.startingDistrict}, destinations=${state.destinations})",
            )
            return
        }
        val returnToOrigin = state.routeType == RouteType.ReturnToStart
        try {
            // getRouteSegments and calculate are called directly from this non-suspending
            // function, so both finish on the calling thread before it returns.
            val segments = routeProvider.getRouteSegments(
                startingDistrict = startingDistrict,
                destinations = destinationDistricts,
                returnToOrigin = returnToOrigin,
                vehicleCategory = state.selectedVehicleCategory,
                consumptionRateKmPerLitre = state.selectedConsumptionRate,
            )
            val routePlan = RoutePlan(
                startingDistrict = startingDistrict,
                destinations = destinationDistricts,
                returnToOrigin = returnToOrigin,
                routeSegments = segments,
            )
            // Local running counts only when included, so with includeLocalRunning false 0.0 is
            // sent whatever the text holds; a missing cached price is also sent as 0.0.
            val request = FuelCalculationRequest(
                routePlan = routePlan,
                fuelType = state.fuelType,
                vehicleCategory = state.selectedVehicleCategory,
                consumptionRateKmPerLitre = state.selectedConsumptionRate,
                localRunningLitres = state.localRunningLitres.takeIf { state.includeLocalRunning } ?: 0.0,
                fuelPricePerLitre = state.cachedFuelPricePerLitre ?: 0.0,
            )
            // The calculator's result is overwritten with the government mode, the selected
            // vehicle category and the rate used, so the screen and history carry these values
            // whatever calculate put in them.
            val result = fuelCalculator.calculate(request).copy(
                calculationMode = CalculationMode.MALAWI_GOVERNMENT_STANDARD,
                governmentVehicleCategory = state.selectedVehicleCategory,
                consumptionRateKmPerLitre = state.selectedConsumptionRate,
            )
            updateState {
                copy(
                    calculationResult = result,
                    calculationError = null,
                )
            }
            _messages.tryEmit("Fuel calculation complete.")
            // History saving and the usage report each run in their own coroutine, so a failure
            // there cannot undo the result already in state.
            saveCalculationToHistory(
                state = state,
                startingDistrict = startingDistrict,
                destinationDistricts = destinationDistricts,
                returnToOrigin = returnToOrigin,
                result = result,
            )
            viewModelScope.launch {
                usageEventReporter.report(
                    eventName = "calculation_completed",
                    calculationMode = CalculationMode.MALAWI_GOVERNMENT_STANDARD,
                    fuelType = state.fuelType,
                    destinationCount = destinationDistricts.size,
                    returnToOrigin = returnToOrigin,
                )
            }
        } catch (error: RouteProviderException.MissingRoutePair) {
            // This clause must stay ahead of the general RouteProviderException clause, which
            // would otherwise catch MissingRoutePair first and lose the two named districts from
            // the message.
            failCalculation(
                userMessage = "No verified route distance is available between " +
                    "${error.origin.displayName} and ${error.destination.displayName}.",
                logMessage = "Missing route pair",
                cause = error,
            )
        } catch (error: RouteProviderException) {
            failCalculation(
                userMessage = "Route data is currently unavailable. Please try again later.",
                logMessage = "Route provider error",
                cause = error,
            )
        } catch (error: FuelCalculationException) {
            // The calculator's own message is shown as is, with a fallback when it has none.
            failCalculation(
                userMessage = error.message ?: "Unable to calculate fuel for this route.",
                logMessage = "Fuel calculation rejected",
                cause = error,
            )
        } catch (error: Exception) {
            // Any other Exception still ends in a log entry and a user message; Throwables that
            // are not Exceptions are not caught here.
            failCalculation(
                userMessage = "Something went wrong while calculating fuel. Please try again.",
                logMessage = "Unexpected calculation error",
                cause = error,
            )
        }
    }

    /**
     * Shared failure path: the log gets the technical text and optional cause, while the same user
     * text goes into calculationError and out as a one-shot message; calculationResult is not
     * cleared.
     */
    private fun failCalculation(
        userMessage: String,
        logMessage: String,
        cause: Throwable? = null,
    ) {
        if (cause != null) {
            Log.e(TAG, logMessage, cause)
        } else {
            Log.e(TAG, logMessage)
        }
        updateState {
            copy(calculationError = userMessage)
        }
        _messages.tryEmit(userMessage)
    }

    private fun saveCalculationToHistory(
        state: GovernmentCalculatorUiState,
        startingDistrict: District,
        destinationDistricts: List<District>,
        returnToOrigin: Boolean,
        result: FuelCalculationResult,
    ) {
        // Runs after the result is already in state; a failed save is logged and announced with
        // its own message and leaves the result untouched.
        viewModelScope.launch {
            // Litre, rate and cost figures come from result, while fuel type, vehicle category and
            // note come from the click-time snapshot; the note is stored even when local running
            // was not included.
            try {
                // createdAt comes from the wall clock when the save runs, not from when
                // the result was produced.
                calculationHistoryRepository.save(
                    CalculationHistoryRecord(
                        id = 0L,
                        createdAt = System.currentTimeMillis(),
                        startingDistrict = startingDistrict.displayName,
                        destinations = destinationDistricts.map { it.displayName },
                        returnToOrigin = returnToOrigin,
                        fuelType = state.fuelType,
                        vehicleCategory = state.selectedVehicleCategory,
                        consumptionRate = result.consumptionRateKmPerLitre,
                        routeFuelLitres = result.routeLitres,
                        localRunningLitres = result.localRunningLitres,
                        totalFuelLitres = result.totalLitres,
                        fuelPricePerLitre = result.fuelPricePerLitre,
                        estimatedCost = result.estimatedCost,
                        routeSegments = result.segmentBreakdown,
                        routeSummary = result.routeSummary,
                        optionalNote = state.localRunningNote,
                        calculationMode = CalculationMode.MALAWI_GOVERNMENT_STANDARD,
                    ),
                )
            } catch (error: Exception) {
                Log.e(TAG, "Failed to save calculation history", error)
                _messages.tryEmit("Calculation completed, but history could not be saved.")
            }
        }
    }

    /**
     * Returns silently when the route is invalid; otherwise opens the dialog with a default name
     * built from the route and clears any earlier name error.
     */
    private fun onSaveRouteClicked() {
        val state = _uiState.value
        if (!state.isRouteValid) return
        updateState {
            copy(
                showSaveRouteDialog = true,
                saveRouteNameText = defaultSavedRouteName(state.startingDistrict, state.destinations),
                saveRouteError = null,
            )
        }
    }

    /**
     * isSavingRoute blocks a second confirm while a save is in flight. The name is trimmed first,
     * so a name of only spaces is rejected and the trimmed name is what gets saved.
     */
    private fun onSaveRouteConfirmed() {
        val state = _uiState.value
        if (state.isSavingRoute) return
        val routeName = state.saveRouteNameText.trim()
        if (routeName.isBlank()) {
            updateState { copy(saveRouteError = "Enter a route name") }
            return
        }
        // A missing start or an empty destination list ends silently; destinations stay as display
        // names, and entries with no district are dropped instead of failing as in the calculation
        // path.
        val starting = state.startingDistrict ?: return
        val destinations = state.destinations.mapNotNull { it.district }
        if (destinations.isEmpty()) return
        // The flag is set before launch so a confirm arriving before the coroutine runs is already
        // blocked; both the success and failure branches clear it.
        updateState { copy(isSavingRoute = true) }
        viewModelScope.launch {
            try {
                // returnToOrigin and the district lists come from the snapshot taken at confirm
                // time, not from state when the save finishes.
                savedRouteRepository.save(
                    SavedRoute(
                        id = 0L,
                        name = routeName,
                        startingDistrict = starting,
                        destinations = destinations,
                        returnToOrigin = state.routeType == RouteType.ReturnToStart,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
                // On success the dialog closes and its name and error are cleared together with
                // the saving flag.
                updateState {
                    copy(
                        showSaveRouteDialog = false,
                        saveRouteNameText = "",
                        saveRouteError = null,
                        isSavingRoute = false,
                    )
                }
                _messages.tryEmit("Route saved successfully.")
                usageEventReporter.report(eventName = "route_saved")
            } catch (error: Exception) {
                Log.e(TAG, "Failed to save route", error)
                updateState { copy(isSavingRoute = false) }
                _messages.tryEmit("Route could not be saved. Please try again.")
            }
        }
    }

    /**
     * The transform's output is always revalidated, so error fields match the fields they
     * describe; MutableStateFlow.update may run the lambda more than once under contention, so
     * transforms should only build a new state.
     */
    private fun updateState(transform: GovernmentCalculatorUiState.() -> GovernmentCalculatorUiState) {
        _uiState.update { it.transform().validateInternal() }
    }

    /**
     * Same as updateState, then drops calculationResult and calculationError, so no result
     * outlives the inputs it was computed from.
     */
    private fun updateStateAndInvalidateResult(
        transform: GovernmentCalculatorUiState.() -> GovernmentCalculatorUiState,
    ) {
        _uiState.update {
            it.transform().validateInternal().copy(calculationResult = null, calculationError = null)
        }
    }

    // Loads the cached price for the newly selected fuel type.
    private fun refreshSelectedFuelPrice(fuelType: FuelType) {
        viewModelScope.launch {
            // This runs concurrently with the observeAll collector and other lookups. A lookup
            // whose fuel type is no longer selected is dropped.
            val latest = fuelPriceRepository.getPrice(fuelType)
            updateState {
                // Returning this leaves state as it is. A null lookup clears both price and sync
                // time, and a calculation then sends 0.0 as the price.
                if (this.fuelType != fuelType) return@updateState this
                copy(
                    cachedFuelPricePerLitre = latest?.pricePerLitre,
                    fuelPriceLastSyncedAt = latest?.lastSyncedAt,
                )
            }
        }
    }

    /**
     * Recomputes every error field from scratch, the route errors from validateRouteForm and the
     * local-running error from the include flag and raw text; it does not read hasAttemptedSubmit,
     * so errors exist in state before any submit.
     */
    private fun validate(state: GovernmentCalculatorUiState): GovernmentCalculatorUiState {
        val routeValidation = validateRouteForm(
            startingDistrict = state.startingDistrict,
            destinations = state.destinations,
        )
        return state.copy(
            startingDistrictError = routeValidation.startingDistrictError,
            destinationsError = routeValidation.destinationsError,
            destinationErrors = routeValidation.destinationErrors,
            localRunningLitresError = validateLocalRunningLitres(
                includeLocalRunning = state.includeLocalRunning,
                text = state.localRunningLitresText,
            ),
        )
    }

    /**
     * Receiver form of validate, so update lambdas can chain it after a transform.
     */
    private fun GovernmentCalculatorUiState.validateInternal(): GovernmentCalculatorUiState = validate(this)

    private companion object {
        // Log tag used by every Log.e call in this class.
        const val TAG = "GovernmentCalculatorVM"
    }
}
