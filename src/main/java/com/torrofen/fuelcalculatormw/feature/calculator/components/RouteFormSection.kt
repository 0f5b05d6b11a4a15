/*
 * Renders the route-building part of the calculator form without holding any state of its own.
 * Every value comes in as a parameter and every user action goes out through a callback, so the
 * caller owns and updates the route. The form shows a starting-district selector, then either the
 * ordered destination rows or an empty-state card, then an optional preview and an optional save
 * button. Destination callbacks carry each entry's id rather than its position, so each handler
 * stays tied to the same entry after a reorder.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.AltRoute
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.EmptyStateCard
import com.torrofen.fuelcalculatormw.core.designsystem.SecondaryActionButton
import com.torrofen.fuelcalculatormw.core.designsystem.SectionTitle
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * destinationErrors is looked up by entry id, so a missing key and a null value both mean that row
 * shows no error.
 */
@Composable
fun RouteFormSection(
    startingDistrict: String?,
    destinations: List<DestinationEntry>,
    routeType: RouteType,
    hasAttemptedSubmit: Boolean,
    startingDistrictError: String?,
    destinationsError: String?,
    destinationErrors: Map<String, String?>,
    isRouteValid: Boolean,
    onStartingDistrictSelected: (String) -> Unit,
    onDestinationDistrictSelected: (String, String) -> Unit,
    onRemoveDestination: (String) -> Unit,
    onMoveDestinationUp: (String) -> Unit,
    onMoveDestinationDown: (String) -> Unit,
    onAddDestination: () -> Unit,
    onSaveRouteClicked: () -> Unit,
    modifier: Modifier = Modifier,
    showRoutePreview: Boolean = true,
    showSaveRouteButton: Boolean = true
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            title = "Route",
            subtitle = "Choose a starting district, then add your destinations in order."
        )

        // takeIf hides any starting-district error until the first submit attempt, so a fresh form
        // shows no red text even when the field is empty.
        DistrictSelector(
            label = "Starting district",
            selectedDistrictName = startingDistrict,
            onDistrictSelected = onStartingDistrictSelected,
            error = startingDistrictError.takeIf { hasAttemptedSubmit },
            modifier = Modifier.padding(top = 12.dp)
        )

        if (destinations.isEmpty()) {
            EmptyStateCard(
                title = "No destinations yet",
                description = "Tap Add Destination to start building your route.",
                icon = Icons.AutoMirrored.Filled.AltRoute,
                modifier = Modifier.padding(top = 16.dp)
            )
        } else {
            // The ordered destination list, with per-row reorder and remove controls.
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Move buttons are enabled by position. With three destinations, index 0 cannot
                // move up and index 2 (lastIndex) cannot move down. A single destination has both
                // disabled.
                destinations.forEachIndexed { index, destination ->
                    DestinationRow(
                        index = index,
                        entry = destination,
                        onDistrictSelected = { district ->
                            onDestinationDistrictSelected(destination.id, district)
                        },
                        onRemove = { onRemoveDestination(destination.id) },
                        onMoveUp = { onMoveDestinationUp(destination.id) },
                        onMoveDown = { onMoveDestinationDown(destination.id) },
                        canMoveUp = index > 0,
                        canMoveDown = index < destinations.lastIndex,
                        error = destinationErrors[destination.id].takeIf { hasAttemptedSubmit }
                    )
                }
            }
        }

        // The list-level error is gated on hasAttemptedSubmit like the field errors. It appears
        // below the rows or below the empty-state card.
        if (hasAttemptedSubmit && destinationsError != null) {
            Text(
                text = destinationsError,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        SecondaryActionButton(
            text = "Add Destination",
            onClick = onAddDestination,
            modifier = Modifier.padding(top = 12.dp)
        )

        // Entries with no district chosen are dropped, so entries [A, null, C] give a preview of A
        // then C. Their position numbers in the rows above still count the empty entry.
        val districts = destinations.mapNotNull { it.district }
        // The preview needs a starting district and at least one chosen destination district.
        // Otherwise it is omitted entirely, not shown half-filled.
        if (showRoutePreview && startingDistrict != null && districts.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(title = "Route Preview")
                RoutePreview(
                    startingDistrict = startingDistrict,
                    destinationDistricts = districts,
                    routeType = routeType,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
        }
        // The save button depends on isRouteValid from the caller, not on hasAttemptedSubmit. It
        // can therefore appear before any submit attempt, once the caller judges the route valid.
        if (showSaveRouteButton && isRouteValid) {
            SecondaryActionButton(
                text = "Save Route",
                onClick = onSaveRouteClicked,
                modifier = Modifier.padding(top = 12.dp)
            )
        }
    }
}
