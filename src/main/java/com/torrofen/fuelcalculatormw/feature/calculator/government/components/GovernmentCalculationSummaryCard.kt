/*
 * Renders a read-only summary card for a calculation at government rates. The public composable
 * turns its inputs into an ordered list of label and value strings. Each pair is drawn by the
 * private row composable inside a GovernmentSectionCard. Nothing is calculated here: rates and
 * litres arrive as ready-made text, and this code only adds units or fallback wording.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FactCheck
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

@Composable
fun GovernmentCalculationSummaryCard(
    startingDistrict: String?,
    destinationCount: Int,
    routeType: RouteType,
    fuelType: FuelType,
    categoryLabel: String,
    consumptionRateText: String?,
    localRunningLitresText: String?,
    modifier: Modifier = Modifier,
) {
    GovernmentSectionCard(
        title = "Calculation Summary",
        icon = Icons.AutoMirrored.Filled.FactCheck,
        modifier = modifier,
    ) {
        // Any RouteType other than OneWay reads "Return to start", and any FuelType other than
        // Petrol reads "Diesel". A null consumption rate shows "Not set", while "12" shows "12
        // km/L". A null litres value shows "None".
        val rows = listOf(
            "Starting district" to (startingDistrict ?: "Not selected"),
            "Destinations" to destinationCount.toString(),
            "Route type" to if (routeType == RouteType.OneWay) "End at final destination" else "Return to start",
            "Fuel type" to if (fuelType == FuelType.Petrol) "Petrol" else "Diesel",
            "Calculation standard" to "MW Government Rates",
            "Vehicle category" to categoryLabel,
            "Consumption rate" to consumptionRateText?.let { "$it km/L" }.orEmpty().ifEmpty { "Not set" },
            "Local-running litres" to localRunningLitresText?.let { "$it L" }.orEmpty().ifEmpty { "None" },
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Rows appear in the same order as the list, spaced 14dp apart.
            rows.forEach { (label, value) ->
                SummaryRow(label = label, value = value)
            }
        }
    }
}

@Composable
private fun SummaryRow(
    label: String,
    value: String,
) {
    val palette = governmentPalette()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The weights 0.9 and 1.1 split the width left after the 12dp gap into 45% for the label
        // and 55% for the value.
        Text(
            text = label,
            modifier = Modifier.weight(0.9f),
            color = palette.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The value is limited to two lines, so longer text is cut off.
        Text(
            text = value,
            modifier = Modifier.weight(1.1f),
            color = palette.text,
            maxLines = 2,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
