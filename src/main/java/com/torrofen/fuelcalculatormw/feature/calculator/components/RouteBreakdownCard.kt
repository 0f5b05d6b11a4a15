/*
 * Renders route legs in one card, each as origin → destination with its distance and litres. The
 * calculation mode picks the litre formatter once per composition, so every leg in the card shares
 * the same precision.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown

/**
 * One row per route leg with its distance and litres; custom-standard litres keep two decimals,
 * as in FuelResultCard.
 */
@Composable
fun RouteBreakdownCard(
    segments: List<FuelBreakdown>,
    calculationMode: CalculationMode,
    modifier: Modifier = Modifier,
) {
    // With a custom-standard mode, 12.5 litres shows as "12.50 L". Any other mode rounds to whole
    // litres with grouping, so the same value shows as "13 L".
    val formatLegLitres: (Double) -> String =
        if (calculationMode == CalculationMode.CUSTOM_STANDARD) ::formatCustomLitres else ::formatWhole
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Route Breakdown", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Dividers go only between legs, never above the first, and an empty list leaves just
            // the title.
            segments.forEachIndexed { index, segment ->
                if (index > 0) HorizontalDivider()
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    // weight(1f) lets the description column take the width the litre text leaves,
                    // which pushes the litres to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text("${segment.origin} → ${segment.destination}", fontWeight = FontWeight.SemiBold)
                        // Distances always round to whole kilometres in every mode, so 12.4 km
                        // shows as "12 km".
                        Text(
                            text = "${formatWhole(segment.distanceKm)} km",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    Text("${formatLegLitres(segment.litres)} L", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
