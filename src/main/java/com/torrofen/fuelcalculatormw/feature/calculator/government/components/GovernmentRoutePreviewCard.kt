/*
 * Renders a route preview card: a chain of district names between two pin icons, followed by a
 * button for saving the route. The stop list is built from the starting district, then the
 * destinations in their given order, then the start again when the route type is ReturnToStart.
 * Every stop except the last gets an arrow suffix. The save button is enabled only while the
 * caller reports the route as valid, and it forwards the tap to the caller's callback. Colors come
 * from governmentPalette, and several tints switch on its dark-mode flag.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

@Composable
fun GovernmentRoutePreviewCard(
    startingDistrict: String,
    destinationDistricts: List<String>,
    routeType: RouteType,
    isRouteValid: Boolean,
    onSaveRouteClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val palette = governmentPalette()
    // For example, start "A" with destinations ["B", "C"] gives [A, B, C, A] for ReturnToStart and
    // [A, B, C] for any other type. Empty destinations with ReturnToStart gives [A, A]. The start
    // is always added, so the list is never empty.
    val routeSequence = buildList {
        add(startingDistrict)
        addAll(destinationDistricts)
        if (routeType == RouteType.ReturnToStart) {
            add(startingDistrict)
        }
    }

    AnimatedEntrance(modifier = modifier) {
        GovernmentSectionCard(title = "Route Preview", icon = Icons.Outlined.Map) {
            // The background gradient runs deep emerald to translucent emerald and back. The
            // middle stop is more opaque in dark mode (alpha 0.42) than in light mode (0.18).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                palette.emeraldDeep,
                                palette.emerald.copy(alpha = if (palette.isDark) 0.42f else 0.18f),
                                palette.emeraldDeep
                            )
                        ),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pin is decorative, so a null contentDescription keeps it out of
                // accessibility output. It uses the text color in dark mode and emerald in light
                // mode, the same as the trailing pin.
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (palette.isDark) palette.text else palette.emerald
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the flow row only the width left between the two icons. Long
                // routes therefore wrap onto extra lines, centered with a 4dp line gap, instead of
                // pushing the trailing pin off the card.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Only the stop at lastIndex omits the arrow, so [A, B, A] renders "A ->", "B
                    // ->", "A". Repeated district names are rendered each time they occur.
                    routeSequence.forEachIndexed { index, stop ->
                        Text(
                            text = if (index == routeSequence.lastIndex) stop else "$stop ->",
                            color = palette.text,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (palette.isDark) palette.text else palette.emerald
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Enabled state comes straight from isRouteValid. While it is false, the button
            // ignores taps and onSaveRouteClicked is not called.
            OutlinedButton(
                onClick = onSaveRouteClicked,
                enabled = isRouteValid,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                border = BorderStroke(1.dp, palette.brightBorder),
                shape = RoundedCornerShape(12.dp)
            ) {
                // The icon is decorative; the "Save Route" label carries the button's meaning for
                // accessibility.
                Icon(
                    imageVector = Icons.Filled.BookmarkBorder,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = palette.emeraldSoft
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    "Save Route",
                    color = palette.text,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
