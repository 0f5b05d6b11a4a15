/*
 * Shows the custom fuel calculator as one scrolling list of cards, built from
 * CustomCalculatorViewModel's UI state, and passes every user action back to the view model as a
 * CustomCalculatorEvent. CustomCalculatorScreen owns the Scaffold, the snackbar host and the
 * save-route dialog. CustomCalculatorContent builds the list and drives two scroll effects: one to
 * the route form after an invalid submit, and one to the result card after a calculation. Reaching
 * the result then triggers an interstitial request through the ads controller. The result scroll
 * target is a hard-coded item index, so it depends on the exact order and number of items emitted
 * in the list.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.custom

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torrofen.fuelcalculatormw.ads.LocalAdsController
import com.torrofen.fuelcalculatormw.ads.findActivity
import com.torrofen.fuelcalculatormw.core.common.AppViewModelFactory
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.components.FuelResultCard
import com.torrofen.fuelcalculatormw.feature.calculator.components.RouteBreakdownCard
import com.torrofen.fuelcalculatormw.feature.calculator.components.SaveRouteDialog
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatRate
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentCalculateButton
import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentLocalRunningCard
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme

/**
 * Entry composable for the custom calculator. The view model defaults to one built by
 * AppViewModelFactory, so callers and the preview only need to supply navigation.
 */
@Composable
fun CustomCalculatorScreen(
    onNavigateToSettings: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: CustomCalculatorViewModel = viewModel(factory = AppViewModelFactory)
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates are not consumed while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Dark mode is taken from the theme's background luminance rather than from the system
    // setting, so a dark theme forced on a light system still gets the dark background.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    // The two fixed colours are the dark and light variants of the page background. They are
    // applied as the Scaffold container colour behind the list.
    val screenBackground = if (isDark) {
        Color(
            0xFF06111A
        )
    } else {
        Color(0xFFF4F8FA)
    }

    // The ads controller comes from a composition local, so it must be provided higher in the tree
    // for this screen to compose.
    val adsController = LocalAdsController.current
    // The context is kept only to find the hosting activity when an interstitial is requested.
    val context = LocalContext.current

    // Keyed on Unit, so the collection starts once when the screen enters composition and is
    // cancelled when it leaves, not on each recomposition. Messages emitted while the screen is
    // not composed are not collected here.
    LaunchedEffect(Unit) {
        // Each message from the view model's flow is handed to SnackbarMessageCollector together
        // with the host state that the SnackbarHost below renders.
        viewModel.messages.collect(SnackbarMessageCollector(snackbarHostState))
    }
    // Zero content window insets stop the Scaffold from adding system-bar padding itself. Keyboard
    // avoidance is left to imePadding on the list.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = screenBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        CustomCalculatorContent(
            uiState = state,
            onEvent = remember(viewModel) { CustomCalculatorEventHandler(viewModel) },
            onNavigateToSettings = onNavigateToSettings,
            onSuccessfulCalculationVisible = {
                context.findActivity()?.let { activity ->
                    adsController.requestInterstitialAfterSuccessfulCalculation(activity)
                }
            },
            modifier = Modifier.padding(innerPadding)
        )
    }

    // The dialog is drawn outside the Scaffold, so it overlays the whole screen. It stays up for
    // as long as state.showSaveDialog is true, and dismissal goes through the view model.
    if (state.showSaveDialog) {
        // The dialog shows the name text, name error and saving flag straight from state and holds
        // none of its own. Each callback only sends the matching event, so the dialog's content
        // changes only after the view model updates state.
        SaveRouteDialog(
            nameText = state.saveRouteNameText,
            nameError = state.saveRouteNameError,
            isSaving = state.isSavingRoute,
            onNameChanged = { name ->
                viewModel.onEvent(CustomCalculatorEvent.SaveRouteNameChanged(name))
            },
            onConfirm = {
                viewModel.onEvent(CustomCalculatorEvent.SaveRouteConfirmed)
            },
            onDismiss = {
                viewModel.onEvent(CustomCalculatorEvent.SaveRouteDialogDismissed)
            }
        )
    }
}

/**
 * Stateless body of the screen: it reads only uiState and reports changes through onEvent. The
 * only state it keeps is the list's scroll position.
 */
@Composable
private fun CustomCalculatorContent(
    uiState: CustomCalculatorUiState,
    onEvent: (CustomCalculatorEvent) -> Unit,
    onNavigateToSettings: () -> Unit,
    onSuccessfulCalculationVisible: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered list state lets the two effects below scroll the list programmatically.
    val listState = rememberLazyListState()

    // Get all valid districts
    val destinationDistricts = uiState.destinations.mapNotNull { it.district }

    // Calculate dynamic index of "Calculation Result" block for scrolling
    var resultItemIndex = 8
    // Copied into a local val so the null check below smart-casts inside the preview item's
    // lambda.
    val startingDistrict = uiState.startingDistrict
    // This condition must stay identical to the one that emits the preview item. Without the
    // preview, the items are header 0, form 1, route type 2, fuel type 3, category 4, local
    // running 5, fuel price 6, summary 7, so the result card is at 8. With the preview inserted at
    // 2, it moves to 9.
    if (startingDistrict != null && destinationDistricts.isNotEmpty()) {
        resultItemIndex += 1 // Add preview block
    }

    // Trigger scrolling to show specific errors on invalid submission
    LaunchedEffect(uiState.hasAttemptedSubmit, uiState.isRouteValid) {
        if (uiState.hasAttemptedSubmit && !uiState.isRouteValid) {
            // Index 1 is the route form card, where the starting and destination errors are shown.
            listState.animateScrollToItem(1)
        }
    }

    // Effect to scroll when success result block is activated
    LaunchedEffect(uiState.calculationResult) {
        // Runs whenever the result value changes. A null result, such as after clearing, does
        // nothing.
        if (uiState.calculationResult != null) {
            // animateScrollToItem suspends until the animation ends, so the ad callback below runs
            // only after the result card is scrolled into view. If the result changes mid-scroll,
            // this effect is cancelled and the callback is skipped.
            listState.animateScrollToItem(resultItemIndex)
            // Goes through findActivity in the screen. When no activity is found, no interstitial
            // is requested.
            onSuccessfulCalculationVisible()
        }
    }

    // The caller's modifier, with fillMaxSize and imePadding, is passed through
    // CustomPremiumPageBackground. imePadding keeps the lower fields and the button above the soft
    // keyboard.
    LazyColumn(
        modifier = CustomPremiumPageBackground(
            modifier
                .fillMaxSize()
                .imePadding()
        ),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
    ) {
        // ──────────────────────────────────────────────────────────────────────
        // 1. Premium Hero Header Panel
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Item index 0.
            CustomPremiumHeaderCard()
        }

        // ──────────────────────────────────────────────────────────────────────
        // 2. Route Planner Card (Starting + Destination Pickers)
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Item index 1, the target of the invalid-submit scroll. hasAttemptedSubmit is passed
            // so the form can decide when to show its error fields.
            CustomPremiumRouteFormSection(
                startingDistrict = uiState.startingDistrict,
                destinations = uiState.destinations,
                hasAttemptedSubmit = uiState.hasAttemptedSubmit,
                startingDistrictError = uiState.startingDistrictError,
                destinationsError = uiState.destinationsError,
                destinationErrors = uiState.destinationErrors,
                onStartingDistrictSelected = {
                    onEvent(
                        CustomCalculatorEvent.StartingDistrictSelected(
                            it
                        )
                    )
                },
                onDestinationDistrictSelected = { id, district ->
                    onEvent(
                        CustomCalculatorEvent.DestinationDistrictSelected(
                            id,
                            district
                        )
                    )
                },
                onRemoveDestination = {
                    onEvent(
                        CustomCalculatorEvent.RemoveDestination(
                            it
                        )
                    )
                },
                onMoveDestinationUp = {
                    onEvent(
                        CustomCalculatorEvent.MoveDestinationUp(
                            it
                        )
                    )
                },
                onMoveDestinationDown = {
                    onEvent(
                        CustomCalculatorEvent.MoveDestinationDown(
                            it
                        )
                    )
                },
                onAddDestinationClick = { onEvent(CustomCalculatorEvent.AddDestination) },
                modifier = Modifier.padding(top = 14.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 3. Real-Time Calculated Route Preview (if available)
        // ──────────────────────────────────────────────────────────────────────
        if (startingDistrict != null && destinationDistricts.isNotEmpty()) {
            // Emitted only with a start and at least one chosen district, which shifts every later
            // item down by one.
            item {
                CustomPremiumRoutePreview(
                    startingDistrict = startingDistrict,
                    destinations = destinationDistricts,
                    routeType = uiState.routeType,
                    isRouteValid = uiState.isRouteValid,
                    onSaveRouteClick = { onEvent(CustomCalculatorEvent.SaveRouteClicked) },
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        }

        // ──────────────────────────────────────────────────────────────────────
        // 4. Route Type Selector Card
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Index 2 without the route preview and 3 with it.
            CustomPremiumRouteType(
                routeType = uiState.routeType,
                onRouteTypeSelected = { onEvent(CustomCalculatorEvent.RouteTypeSelected(it)) },
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 5. Fuel Type Selector Card
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Changing fuel type also changes the label shown in the fuel price card below.
            CustomPremiumFuelType(
                fuelType = uiState.fuelType,
                onFuelTypeSelected = { onEvent(CustomCalculatorEvent.FuelTypeSelected(it)) },
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 6. Custom Category Selector Card
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Only the selected category's id is sent in the event, not the whole category object.
            // The settings callback lets the user reach category setup from this card.
            CustomPremiumConsumptionCategory(
                activeCategories = uiState.activeCustomCategories,
                selectedCategory = uiState.selectedCustomCategory,
                onCategorySelected = {
                    onEvent(
                        CustomCalculatorEvent.CustomCategorySelected(
                            it.id
                        )
                    )
                },
                onNavigateToSettings = onNavigateToSettings,
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 7. Local Running Expander Panel
        // ──────────────────────────────────────────────────────────────────────
        item {
            // The litres error is passed only after a submit attempt, so an untouched or partly
            // typed value is not flagged while the user is still entering it.
            GovernmentLocalRunningCard(
                includeLocalRunning = uiState.includeLocalRunning,
                onIncludeLocalRunningChanged = {
                    onEvent(
                        CustomCalculatorEvent.IncludeLocalRunningToggled(
                            it
                        )
                    )
                },
                litresText = uiState.localRunningLitresText,
                onLitresChanged = {
                    onEvent(
                        CustomCalculatorEvent.LocalRunningLitresChanged(
                            it
                        )
                    )
                },
                litresError = if (uiState.hasAttemptedSubmit) uiState.localRunningLitresError else null,
                note = uiState.localRunningNote,
                onNoteChanged = {
                    onEvent(
                        CustomCalculatorEvent.LocalRunningNoteChanged(
                            it
                        )
                    )
                },
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 8. Cached Fuel Cost Notification Panel
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Any fuel type other than Petrol is labelled Diesel.
            CustomPremiumFuelPrice(
                fuelTypeName = if (uiState.fuelType == FuelType.Petrol) "Petrol" else "Diesel",
                cachedFuelPricePerLitre = uiState.cachedFuelPricePerLitre,
                isUsingCachedFuelPrices = uiState.isUsingCachedFuelPrices,
                modifier = Modifier.padding(top = 16.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 9. Calculation Summary Panel
        // ──────────────────────────────────────────────────────────────────────
        item {
            // Counts only destinations with a district chosen. For example, rows [Blantyre-like
            // set, null, set] give 2.
            val chosenDestinationCount = uiState.destinations.count { it.district != null }
            // A null category falls back to the "Not selected" label, and the rate below becomes
            // null.
            val selectedCategoryName = uiState.selectedCustomCategory?.name ?: "Not selected"
            // The selected category's consumption, in km per litre, is formatted by formatRate.
            val selectedCategoryRate =
                uiState.selectedCustomCategory?.let { formatRate(it.consumptionKmPerLitre) }
            // Litres appear in the summary only when local running is switched on and the text is
            // not blank. Otherwise null is passed.
            val summaryLocalRunning =
                if (uiState.includeLocalRunning && uiState.localRunningLitresText.isNotBlank())
                    uiState.localRunningLitresText else null

            CustomPremiumSummary(
                startingDistrict = uiState.startingDistrict,
                destinationsCount = chosenDestinationCount,
                routeType = uiState.routeType,
                fuelType = uiState.fuelType,
                customCategoryName = selectedCategoryName,
                customCategoryValue = selectedCategoryRate,
                localRunningLitres = summaryLocalRunning,
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // ──────────────────────────────────────────────────────────────────────
        // 10. Result Block & Breakdown (Only if successful or error)
        // ──────────────────────────────────────────────────────────────────────
        if (uiState.errorMessage != null) {
            // An error message takes precedence: when it is set, the result and breakdown cards
            // are not emitted even if a result exists.
            item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    // errorMessage smart-casts to non-null here because it was checked just above.
                    Text(
                        text = uiState.errorMessage,
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        } else if (uiState.calculationResult != null) {
            // Show result block
            val localRunningText =
                if (uiState.includeLocalRunning && uiState.localRunningLitresText.isNotBlank()) uiState.localRunningLitresText else "0"
            // The litres are passed as typed, with "0" used when local running is off or the field
            // is blank, so the result card always receives a value.
            item {
                FuelResultCard(
                    result = uiState.calculationResult,
                    fuelType = uiState.fuelType,
                    localRunningLitresAsEntered = localRunningText,
                    modifier = Modifier.padding(top = 24.dp)
                )
            }

            // Render segment distances and fuel litres breakdown
            item {
                // The breakdown always uses CUSTOM_STANDARD mode on this screen, showing
                // per-segment distances and litres from the result.
                RouteBreakdownCard(
                    segments = uiState.calculationResult.segmentBreakdown,
                    calculationMode = CalculationMode.CUSTOM_STANDARD,
                    modifier = Modifier.padding(top = 24.dp)
                )
            }
        }

        // ──────────────────────────────────────────────────────────────────────
        // 11. Calculate Button
        // ──────────────────────────────────────────────────────────────────────
        item {
            // The calculate button is always the last item, after any result or error card, so
            // tapping it never shifts the items the scroll effects target.
            GovernmentCalculateButton(
                onClick = { onEvent(CustomCalculatorEvent.CalculateFuelClicked) },
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
            )
        }
    }
}


/**
 * Two previews, light and dark, at a 360 by 640 dp phone size.
 */
@Preview(name = "Light Mode", showBackground = true, widthDp = 360, heightDp = 640)
@Preview(name = "Dark Mode", showBackground = true, widthDp = 360, heightDp = 640, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomCalculatorScreenPreview() {
    // The preview builds the real screen through its default view model and therefore depends on
    // AppViewModelFactory and LocalAdsController being able to resolve in preview.
    FuelCalculatorMWTheme {
        CustomCalculatorScreen(onNavigateToSettings = {})
    }
}
