/*
 * Renders a trip as a chain of district names joined by arrows, or a hint when nothing is
 * selected. It builds an ordered list from the optional start and the destinations, repeating the
 * start for a return trip. The names are then laid out in a wrapping row beside a route icon, with
 * a small label marking return routes.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.AltRoute
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

@Composable
internal fun RoutePreview(
    startingDistrict: String?,
    destinationDistricts: List<String>,
    routeType: RouteType,
    modifier: Modifier = Modifier,
) {
    // The order is start, then destinations as given, then start again; start "A", destinations
    // ["B","C"] and ReturnToStart give A, B, C, A.
    val routeDistricts =
        buildList {
            startingDistrict?.let(::add)
            addAll(destinationDistricts)
            // The closing repeat needs a start and at least one destination, so a return trip with
            // only "A" shows "A" rather than "A → A".
            if (
                routeType == RouteType.ReturnToStart &&
                startingDistrict != null &&
                destinationDistricts.isNotEmpty()
            ) {
                add(startingDistrict)
            }
        }

    // The list is empty only when there is no start and no destinations; either one alone still
    // renders a chain.
    if (routeDistricts.isEmpty()) {
        Text(
            text = "Select a starting district and at least one destination to see the route.",
            modifier = modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        return
    }

    // This check does not require a start, so destinations without a start under ReturnToStart
    // still show the label though no district was appended.
    val isReturn = routeType == RouteType.ReturnToStart && destinationDistricts.isNotEmpty()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.secondaryContainer,
                shape = RoundedCornerShape(18.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.AltRoute,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(18.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Spacer(Modifier.width(8.dp))

            // Each name is its own Text, so wrapping happens between districts, never inside a
            // name; the weight gives the row the width left after the icon.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                routeDistricts.forEachIndexed { index, district ->
                    Text(
                        text = buildString {
                            append(district)
                            // The arrow follows every name but the last, so ["A","B"] renders "A
                            // →" then "B".
                            if (index != routeDistricts.lastIndex) append(" →")
                        },
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        if (isReturn) {
            // The start padding of 26dp equals the 18dp icon plus the 8dp spacer, aligning the
            // label under the first district.
            Text(
                text = "Return route",
                modifier = Modifier.padding(start = 26.dp, top = 6.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.75f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
