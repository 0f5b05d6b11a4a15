/*
 * Renders the saved routes list and routes user actions on it back to a view model.
 * SavedRoutesScreen collects the view model's UI state and two one-shot flows, for snackbar
 * messages and calculator navigation. It shows a rename, delete or calculator-choice dialog
 * whenever the matching id in the state points at a listed route. SavedRoutesContent is the
 * stateless list: header, optional empty state, one card per route, a note card and a banner item.
 * Each card and dialog reports back through SavedRoutesEvent values sent to viewModel.onEvent.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.TravelExplore
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torrofen.fuelcalculatormw.core.common.AppViewModelFactory
import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.ChooseCalculatorDialog
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.DeleteRouteDialog
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.RenameRouteDialog
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.SavedRouteCard
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.SavedRoutesNoteCard
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme

/**
 * Stateful Saved Routes entry point.
 *
 * The screen observes the saved routes, presents management dialogs, collects one-shot user
 * messages, and delegates navigation to the caller.
 */
@Composable
fun SavedRoutesScreen(
    onNavigateToGovernmentCalculator: () -> Unit,
    onNavigateToCustomCalculator: () -> Unit,
    onNavigateToCalculatorSelection: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SavedRoutesViewModel = viewModel(factory = AppViewModelFactory)
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the UI
    // does not react to state changes while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so both effects and the Scaffold share one host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it starts once when the screen enters composition and is cancelled when it
    // leaves. showSnackbar suspends until the snackbar is dismissed, so messages are shown one at
    // a time in arrival order.
    LaunchedEffect(Unit) { viewModel.messages.collect { snackbarHostState.showSnackbar(it) } }
    // Navigation is a separate collector so that a long snackbar wait above cannot delay a
    // calculator jump.
    LaunchedEffect(Unit) {
        viewModel.navigateToCalculator.collect { target ->
            when (target) {
                // Each target maps to the caller's matching callback; the screen itself holds no
                // navigation logic.
                TargetCalculator.GOVERNMENT -> onNavigateToGovernmentCalculator()
                TargetCalculator.CUSTOM -> onNavigateToCustomCalculator()
            }
        }
    }

    // The content receives the Scaffold's inner padding so the list lays out inside the area the
    // Scaffold reserves.
    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        SavedRoutesContent(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            onPlanRoute = onNavigateToCalculatorSelection,
            modifier = Modifier.padding(innerPadding)
        )
    }

    // Drawn only while choosingCalculatorForRouteId matches a route in the current list; an id for
    // a route that is no longer listed draws nothing. The chosen events carry only the target, so
    // the view model must resolve the route from its stored id.
    uiState.routes.firstOrNull { it.id == uiState.choosingCalculatorForRouteId }?.let { route ->
        ChooseCalculatorDialog(
            routeName = route.name,
            onGovernmentChosen = {
                viewModel.onEvent(SavedRoutesEvent.CalculatorChosenForRoute(TargetCalculator.GOVERNMENT))
            },
            onCustomChosen = {
                viewModel.onEvent(SavedRoutesEvent.CalculatorChosenForRoute(TargetCalculator.CUSTOM))
            },
            onDismiss = { viewModel.onEvent(SavedRoutesEvent.UseRouteChoiceDismissed) }
        )
    }

    // The rename dialog edits renameText from the state rather than the route's own name, so only
    // the presence of the route is checked here. Validation feedback arrives as renameError.
    if (uiState.routes.any { it.id == uiState.renamingRouteId }) {
        RenameRouteDialog(
            name = uiState.renameText,
            error = uiState.renameError,
            onNameChange = { viewModel.onEvent(SavedRoutesEvent.RenameTextChanged(it)) },
            onConfirm = { viewModel.onEvent(SavedRoutesEvent.RenameConfirmed) },
            onDismiss = { viewModel.onEvent(SavedRoutesEvent.RenameDismissed) }
        )
    }

    // Same lookup as the calculator dialog. The route name is only used for the confirmation text,
    // and confirming sends no id.
    uiState.routes.firstOrNull { it.id == uiState.deletingRouteId }?.let { route ->
        DeleteRouteDialog(
            routeName = route.name,
            onConfirm = { viewModel.onEvent(SavedRoutesEvent.DeleteConfirmed) },
            onDismiss = { viewModel.onEvent(SavedRoutesEvent.DeleteDismissed) }
        )
    }
}

/**
 * Stateless screen content.
 */
@Composable
fun SavedRoutesContent(
    uiState: SavedRoutesUiState,
    onEvent: (SavedRoutesEvent) -> Unit,
    onPlanRoute: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole screen scrolls as one list, header included. The 28dp bottom padding leaves space
    // after the last item.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 28.dp)
    ) {
        // Header is always the first item, whatever the loading or list state.
        item { SavedRoutesHeader() }

        // Checked together with isLoading so the "No saved routes" card does not flash before the
        // first load completes. With routes present, this item is skipped and the cards below take
        // its place.
        if (!uiState.isLoading && uiState.routes.isEmpty()) {
            item {
                SavedRoutesEmptyState(
                    onPlanRoute = onPlanRoute,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
                )
            }
        }

        // Keys are route ids, so item state follows a route across deletions and reorders.
        // LazyColumn rejects duplicate keys, so ids must be unique within the list.
        items(uiState.routes, key = { it.id }) { route ->
            SavedRouteCard(
                route = route,
                onUse = { onEvent(SavedRoutesEvent.UseRouteClicked(route.id)) },
                onRename = { onEvent(SavedRoutesEvent.RenameClicked(route.id)) },
                onDelete = { onEvent(SavedRoutesEvent.DeleteClicked(route.id)) },
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)
            )
        }

        // The note card and the banner item are always appended after the routes, including when
        // the list is empty.
        item { SavedRoutesNoteCard(Modifier.padding(20.dp)) }
        // The item content lambda is taken from SavedRoutesScreenLambdas instead of written inline
        // here.
        item(content = SavedRoutesScreenLambdas.bannerAdItem)
    }
}

/**
 * Header with a vertical gradient that starts in a green-tinted colour and fades into the screen
 * background, so it blends into the list below.
 */
@Composable
internal fun SavedRoutesHeader(modifier: Modifier = Modifier) {
    // Dark mode is inferred from the background colour rather than the system setting. For
    // example, a near-black background has luminance near 0, which is below 0.5, so the dark tint
    // is used.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val colors = if (isDark) {
        listOf(Color(0xFF061B16), MaterialTheme.colorScheme.background)
    } else {
        listOf(Color(0xFFEAF7F0), MaterialTheme.colorScheme.background)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(colors))
            .padding(horizontal = 20.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Circular icon badge. The shadow is applied before the background so it follows the
            // circle, and the border is a faint onPrimary ring at 16% alpha.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .shadow(10.dp, CircleShape)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.onPrimary.copy(alpha = .16f),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Route,
                    contentDescription = null,
                    modifier = Modifier.size(27.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            // Title and subtitle sit 14dp to the right of the badge, vertically centred by the
            // Row.
            Column(modifier = Modifier.padding(start = 14.dp)) {
                Text(
                    text = "Saved Routes",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp)
                )
                Text(
                    text = "Reuse your frequent journeys",
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
                )
            }
        }
    }
}

/**
 * Shown only when loading is finished and there are no routes. Its button reuses the caller's
 * calculator-selection navigation.
 */
@Composable
private fun SavedRoutesEmptyState(
    onPlanRoute: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(22.dp)
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // The border is drawn on the inner column with the card's own shape, so the outline
        // follows the 22dp rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline.copy(alpha = .16f),
                    shape
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Tinted circle with the primary colour at 14% alpha behind the icon.
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .background(
                        MaterialTheme.colorScheme.primary.copy(alpha = .14f),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.TravelExplore,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            Text(
                text = "No saved routes",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = "Save frequently used journeys for quicker calculations.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // A 999dp corner radius is clamped to half the button height, giving a fully rounded
            // pill shape.
            Button(
                onClick = onPlanRoute,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 10.dp)
            ) { Text("Plan Route") }
        }
    }
}

/**
 * Preview wraps the app theme around empty content, so it renders only the preview background and
 * none of this screen.
 */
@Preview(showBackground = true)
@Composable
private fun SavedRoutesScreenPreview() {
    FuelCalculatorMWTheme { Unit }
}
