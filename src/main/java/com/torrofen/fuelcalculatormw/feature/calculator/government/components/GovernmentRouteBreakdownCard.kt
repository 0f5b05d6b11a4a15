/*
 * Renders one section card that lists fuel route segments in the order given, showing each
 * segment's origin and destination, distance, litres and a rate badge.
 * GovernmentRouteBreakdownCard builds one bordered inner card per FuelBreakdown inside
 * GovernmentSectionCard. It then passes that segment's isOfficialValue flag to
 * GovernmentRateBadge. Both composables call governmentPalette() themselves, so they share colours
 * without passing a palette down.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatWhole

@Composable
fun GovernmentRouteBreakdownCard(
    segments: List<FuelBreakdown>,
    modifier: Modifier = Modifier,
) {
    val palette = governmentPalette()
    GovernmentSectionCard(title = "Route Breakdown", icon = Icons.Default.Route, modifier = modifier) {
        // The spacer is added only before the second and later segments, so n segments get n-1
        // gaps. An empty list shows the section title with no segment cards.
        segments.forEachIndexed { index, item ->
            if (index > 0) Spacer(Modifier.size(12.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = palette.field,
                ),
                border = BorderStroke(1.dp, palette.border.copy(alpha = 0.75f)),
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        // Weight 1f gives this column all the width the litres text leaves free.
                        // This keeps the litres figure pinned to the right edge while long place
                        // names wrap inside the column.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "${item.origin} -> ${item.destination}",
                                color = palette.text,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // Distance and litres both go through formatWhole before their unit
                            // suffix is appended, so the two figures are formatted the same way.
                            Text(
                                text = "${formatWhole(item.distanceKm)} km",
                                color = palette.secondary,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(top = 6.dp),
                            )
                        }
                        Text(
                            text = "${formatWhole(item.litres)} L",
                            color = palette.text,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    // The badge sits below the name and litres row inside the same padded column.
                    // Its own top padding supplies the 12dp gap.
                    GovernmentRateBadge(isOfficialValue = item.isOfficialValue)
                }
            }
        }
    }
}

@Composable
private fun GovernmentRateBadge(isOfficialValue: Boolean) {
    val palette = governmentPalette()
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(palette.emeraldDeep.copy(alpha = if (palette.isDark) 0.72f else 1f))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The contentDescription is null because the text beside the icon already states the rate
        // kind. Accessibility services therefore announce only that text.
        Icon(
            imageVector = if (isOfficialValue) Icons.Default.AccountBalance else Icons.Default.Verified,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = palette.emeraldSoft,
        )
        Spacer(Modifier.width(6.dp))
        // When isOfficialValue is true the badge shows the AccountBalance icon with "Official
        // rate". When it is false it shows the Verified icon with "Adjusted rate".
        Text(
            text = if (isOfficialValue) "Official rate" else "Adjusted rate",
            color = palette.secondary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
