/*
 * Builds the Compose screen for the government fuel calculator. A view model supplies a state
 * object and a message flow and takes events back. GovernmentCalculatorScreen collects the state
 * and shows the messages as snackbars. It then passes the state and the view model's onEvent down
 * to GovernmentCalculatorContent. That function lays out a LazyColumn of route inputs, selectors,
 * a price card, a summary, and either a result or an error. Two effects in it scroll the list
 * after a failed submit or a new result. Each callback only turns a user action into a
 * GovernmentCalculatorEvent, so all state changes happen in the view model.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.AltRoute
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.PriceCheck
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torrofen.fuelcalculatormw.ads.LocalAdsController
import com.torrofen.fuelcalculatormw.ads.findActivity
import com.torrofen.fuelcalculatormw.core.common.AppViewModelFactory
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.components.SaveRouteDialog
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatRate
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentCalculateButton
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentCalculationSummaryCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentFuelTypeSelector
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentLocalRunningCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.governmentPalette
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentResultCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentRouteBreakdownCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentRouteFormSection
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentRoutePreviewCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentRouteTypeSelector
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentSectionCard
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentSectionTitle
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentVehicleCategorySelector
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme

@Composable
internal fun GovernmentCalculatorScreen(
    modifier: Modifier = Modifier,
    viewModel: GovernmentCalculatorViewModel = viewModel(factory = AppViewModelFactory),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops receiving updates in the background and gets the latest state when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The host state is remembered so that it outlives recompositions and the collector below
    // keeps working on the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // With the Unit key, collection starts once when the screen enters composition and is
    // cancelled when it leaves. showSnackbar suspends until its snackbar goes away, so messages
    // are handled one at a time in the order they arrive.
    LaunchedEffect(Unit) {
        viewModel.messages.collect { message ->
            snackbarHostState.currentSnackbarData?.dismiss()
            snackbarHostState.showSnackbar(message)
        }
    }

    val palette = governmentPalette()
    val adsController = LocalAdsController.current
    val context = LocalContext.current

    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = palette.page,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        GovernmentCalculatorContent(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            onSuccessfulCalculationVisible = {
                context.findActivity()?.let(adsController::requestInterstitialAfterSuccessfulCalculation)
            },
            modifier = Modifier.padding(innerPadding),
        )
    }

    // Save Route dialog
    if (uiState.showSaveRouteDialog) {
        // The dialog is drawn outside the Scaffold and stays up while showSaveRouteDialog is true.
        // Confirm, dismiss and typing are only forwarded as events, so the view model decides when
        // the dialog closes.
        SaveRouteDialog(
            nameText = uiState.saveRouteNameText,
            nameError = uiState.saveRouteError,
            isSaving = uiState.isSavingRoute,
            onNameChanged = { viewModel.onEvent(GovernmentCalculatorEvent.SaveRouteNameChanged(it)) },
            onConfirm = { viewModel.onEvent(GovernmentCalculatorEvent.SaveRouteConfirmed) },
            onDismiss = { viewModel.onEvent(GovernmentCalculatorEvent.SaveRouteDialogDismissed) },
        )
    }
}

@Composable
internal fun GovernmentCalculatorContent(
    uiState: GovernmentCalculatorUiState,
    onEvent: (GovernmentCalculatorEvent) -> Unit,
    onSuccessfulCalculationVisible: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Destination rows with no district chosen are dropped. For example, three rows with one
    // unselected give two districts, and the preview and summary count use that reduced list.
    val destinationDistricts =
        uiState.destinations.mapNotNull { it.district }
    val currentResult = uiState.calculationResult
    val palette = governmentPalette()

    val listState = rememberLazyListState()

    // Compute which LazyColumn item index corresponds to the result card,
    // so we can scroll to it.
    //
    // Item layout:
    //  0 → "Route Planning" section title
    //  1 → GovernmentRouteFormSection
    //  2 → RoutePreviewCard (shown only when route is fully entered)
    //  next → RouteTypeSelector, FuelTypeSelector, VehicleCategorySelector,
    //         LocalRunningCard, FuelPriceCompactCard, CalculationSummaryCard
    //  then → error card (when calculation fails)
    //         OR ResultCard + RouteBreakdownCard (when calculation succeeds)
    //  last → CalculateButton
    val resultItemIndex = 8 + (
        if (uiState.startingDistrict != null && destinationDistricts.isNotEmpty()) 1 else 0
    )

    // Scroll to the route form when validation fails so the user sees its errors.
    LaunchedEffect(uiState.hasAttemptedSubmit, uiState.isRouteValid) {
        // The effect is keyed on both flags, so it reruns whenever either one changes. It scrolls
        // only while a submit has been tried and the route is still invalid.
        if (uiState.hasAttemptedSubmit && !uiState.isRouteValid) {
            // Index 1 is the route form, which holds the field errors.
            listState.animateScrollToItem(
                index = 1
            )
        }
    }
    // Keyed on the result, this runs each time a different result value arrives. A null result,
    // such as before the first calculation, causes no scroll and no ad request.
    LaunchedEffect(currentResult) {
        if (currentResult != null) {
            // Scroll the result into view.
            listState.animateScrollToItem(index = resultItemIndex)
            // animateScrollToItem suspends until the scroll ends, so the callback fires only after
            // the result has been brought into view.
            onSuccessfulCalculationVisible()
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        palette.page,
                        if (palette.isDark) palette.emeraldDeep.copy(alpha = 0.35f) else Color.White,
                        if (palette.isDark) palette.page else Color(0xFFE6F5EE),
                    ),
                ),
            )
            .imePadding(), // push LazyColumn content above keyboard
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
    ) {
        // ── 0. Route Planning label ───────────────────────────────────────────
        item {
            // This is item 0 in the index count used by resultItemIndex.
            GovernmentSectionTitle(label = "Route Planning")
        }

        // ── 1. Route inputs — inline, always visible ──────────────────────────
        item {
            // Every edit is sent as its own event. Field errors come straight from the state, and
            // the form also receives hasAttemptedSubmit.
            GovernmentRouteFormSection(
                startingDistrict = uiState.startingDistrict,
                destinations = uiState.destinations,
                hasAttemptedSubmit = uiState.hasAttemptedSubmit,
                startingDistrictError = uiState.startingDistrictError,
                destinationsError = uiState.destinationsError,
                destinationErrors = uiState.destinationErrors,
                onStartingDistrictSelected = { onEvent(GovernmentCalculatorEvent.StartingDistrictSelected(it)) },
                onDestinationDistrictSelected = { id, name -> onEvent(GovernmentCalculatorEvent.DestinationDistrictSelected(id, name)) },
                onRemoveDestination = { onEvent(GovernmentCalculatorEvent.RemoveDestination(it)) },
                onMoveDestinationUp = { onEvent(GovernmentCalculatorEvent.MoveDestinationUp(it)) },
                onMoveDestinationDown = { onEvent(GovernmentCalculatorEvent.MoveDestinationDown(it)) },
                onAddDestination = { onEvent(GovernmentCalculatorEvent.AddDestination) },
                modifier = Modifier.padding(top = 14.dp),
            )
        }

        // ── 2. Route Preview — shown when route is fully entered ──────────────
        if (uiState.startingDistrict != null && destinationDistricts.isNotEmpty()) {
            item {
                // startingDistrict is non-null here because of the enclosing check. isRouteValid
                // is passed separately, since a route can be fully entered and still be invalid.
                GovernmentRoutePreviewCard(
                    startingDistrict = uiState.startingDistrict,
                    destinationDistricts = destinationDistricts,
                    routeType = uiState.routeType,
                    isRouteValid = uiState.isRouteValid,
                    onSaveRouteClicked = { onEvent(GovernmentCalculatorEvent.SaveRouteClicked) },
                    modifier = Modifier.padding(top = 24.dp),
                )
            }
        }

        // ── 3. Route Type ─────────────────────────────────────────────────────
        item {
            // The title, icon and top spacing come from the section card, and the selector goes
            // inside it.
            GovernmentSectionCard(title = "Route Type", icon = Icons.AutoMirrored.Filled.AltRoute, modifier = Modifier.padding(top = 24.dp)) {
                GovernmentRouteTypeSelector(
                    selectedRouteType = uiState.routeType,
                    onRouteTypeSelected = { onEvent(GovernmentCalculatorEvent.RouteTypeSelected(it)) },
                )
            }
        }

        item {
            GovernmentSectionCard(title = "Fuel Type", icon = Icons.Default.LocalGasStation, modifier = Modifier.padding(top = 24.dp)) {
                GovernmentFuelTypeSelector(
                    selectedFuelType = uiState.fuelType,
                    onFuelTypeSelected = { onEvent(GovernmentCalculatorEvent.FuelTypeSelected(it)) },
                )
            }
        }

        item {
            // Both rate texts are always shown so that the categories can be compared. Which one
            // applies follows from the selected category.
            GovernmentVehicleCategorySelector(
                selectedCategory = uiState.selectedVehicleCategory,
                onCategorySelected = { onEvent(GovernmentCalculatorEvent.VehicleCategorySelected(it)) },
                below3000RateText = formatRate(uiState.below3000ConsumptionRate),
                aboveOrEqual3000RateText = formatRate(uiState.aboveOrEqual3000ConsumptionRate),
                modifier = Modifier.padding(top = 24.dp),
            )
        }

        item {
            GovernmentLocalRunningCard(
                includeLocalRunning = uiState.includeLocalRunning,
                onIncludeLocalRunningChanged = { onEvent(GovernmentCalculatorEvent.IncludeLocalRunningToggled(it)) },
                litresText = uiState.localRunningLitresText,
                onLitresChanged = { onEvent(GovernmentCalculatorEvent.LocalRunningLitresChanged(it)) },
                litresError = if (uiState.hasAttemptedSubmit) uiState.localRunningLitresError else null,
                note = uiState.localRunningNote,
                onNoteChanged = { onEvent(GovernmentCalculatorEvent.LocalRunningNoteChanged(it)) },
                modifier = Modifier.padding(top = 24.dp),
            )
        }

        // ── 4. Fuel Price Card — compact single-line ──────────────────────────
        item {
            // The label is "Petrol" only for FuelType.Petrol, and every other fuel type is shown
            // as "Diesel".
            GovernmentFuelPriceCompactCard(
                fuelTypeLabel = if (uiState.fuelType == FuelType.Petrol) "Petrol" else "Diesel",
                pricePerLitre = uiState.cachedFuelPricePerLitre,
                isUsingCachedPrice = uiState.fuelPricesAvailable,
                modifier = Modifier.padding(top = 16.dp),
            )
        }

        // ── 5. Calculation Summary ────────────────────────────────────────────
        item {
            // The destination count is the filtered district count, not the number of rows.
            GovernmentCalculationSummaryCard(
                startingDistrict = uiState.startingDistrict,
                destinationCount = destinationDistricts.size,
                routeType = uiState.routeType,
                fuelType = uiState.fuelType,
                categoryLabel = uiState.selectedVehicleCategory.label,
                consumptionRateText = formatRate(uiState.selectedConsumptionRate),
                localRunningLitresText = if (uiState.includeLocalRunning && uiState.localRunningLitresText.isNotBlank()) {
                    uiState.localRunningLitresText
                } else {
                    null
                },
                modifier = Modifier.padding(top = 24.dp),
            )
        }

        // ── 6. Result / error ─────────────────────────────────────────────────
        if (uiState.calculationError != null) {
            item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                    ),
                ) {
                    Text(
                        text = uiState.calculationError,
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        } else {
            // When there is no error and no result, nothing is added here, and the calculate
            // button follows the summary directly.
            currentResult?.let { result ->
                val localRunningText = if (uiState.includeLocalRunning && uiState.localRunningLitresText.isNotBlank()) {
                    uiState.localRunningLitresText
                } else {
                    "0"
                }
                item {
                    GovernmentResultCard(
                        result = result,
                        fuelType = uiState.fuelType,
                        localRunningLitresAsEntered = localRunningText,
                        modifier = Modifier.padding(top = 24.dp),
                    )
                }
                item {
                    // Route breakdown
                    GovernmentRouteBreakdownCard(
                        segments = result.segmentBreakdown,
                        modifier = Modifier.padding(top = 24.dp),
                    )
                }
            }
        }

        // ── 7. Calculate button ───────────────────────────────────────────────
        item {
            // The button is always the last item. It only sends CalculateFuelClicked, and
            // validation happens in the view model.
            GovernmentCalculateButton(
                onClick = { onEvent(GovernmentCalculatorEvent.CalculateFuelClicked) },
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            )
        }
    }
}

/**
 * Compact fuel-price summary card — single row.
 */
@Composable
private fun GovernmentFuelPriceCompactCard(
    fuelTypeLabel: String,
    pricePerLitre: Double?,
    isUsingCachedPrice: Boolean,
    modifier: Modifier = Modifier,
) {
    // The card follows the government palette, so it matches the rest of the screen in both light
    // and dark themes.
    val palette = governmentPalette()
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = palette.surface.copy(alpha = if (palette.isDark) 0.90f else 0.98f),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (palette.isDark) 0.dp else 3.dp,
        ),
        border = BorderStroke(1.dp, palette.border.copy(alpha = 0.65f)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(palette.emeraldDeep, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.PriceCheck,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = palette.emeraldSoft,
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text column all the leftover width, which keeps the chevron
            // against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Fuel Price",
                    color = palette.text,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = if (pricePerLitre != null) {
                        "$fuelTypeLabel / MK ${"%,.2f".format(pricePerLitre)} / L"
                    } else {
                        "$fuelTypeLabel / Waiting for latest fuel price..."
                    },
                    color = palette.secondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = if (isUsingCachedPrice) {
                        "Using previously synchronized fuel prices."
                    } else {
                        "Waiting for latest price"
                    },
                    color = palette.muted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The chevron is decorative. It has no content description and the card has no click
            // handler.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = palette.secondary,
            )
        }
    }
}

@Preview
@Composable
private fun GovernmentCalculatorScreenPreview() {
    // The preview wraps its content in the app theme and a Surface, so the palette and the
    // Material colours resolve as they do at runtime.
    FuelCalculatorMWTheme {
        // The Surface's content is the previewContent lambda from GovernmentCalculatorLambdas.
        Surface(content = GovernmentCalculatorLambdas.previewContent)
    }
}
