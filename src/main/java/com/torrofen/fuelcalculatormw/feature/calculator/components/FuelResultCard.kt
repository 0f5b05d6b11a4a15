/*
 * Renders a fuel calculation result as a card with a headline total, a breakdown of labelled
 * values, and an estimated cost line. FuelResultCard first formats the numbers it needs, then lays
 * out the rows through BreakdownRow. The rows shown depend on whether the result uses the custom
 * standard or not. Every element takes its colours from one CustomResultColors palette, which
 * customResultColors picks once per composition from the theme background and passes down to each
 * row.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType

/**
 * Shows the local running amount exactly as the caller's string holds it, with no reformatting, so
 * "5.0" and "5" appear differently. The string is parsed only to decide whether the total row is
 * shown.
 */
@Composable
fun FuelResultCard(
    result: FuelCalculationResult,
    fuelType: FuelType,
    localRunningLitresAsEntered: String,
    modifier: Modifier = Modifier,
) {
    // This flag drives both the choice of number formatters and which breakdown rows appear
    // further down.
    val isCustomStandard = result.calculationMode == CalculationMode.CUSTOM_STANDARD
    // In custom mode, total and route litres share formatCustomLitres. Otherwise the total uses
    // formatSmart and route fuel uses formatWhole, so the two figures can be shown at different
    // precision.
    val totalLitresText = if (isCustomStandard) {
        formatCustomLitres(result.totalLitres)
    } else {
        formatSmart(result.totalLitres)
    }
    val routeFuelText = if (isCustomStandard) {
        formatCustomLitres(result.routeLitres)
    } else {
        formatWhole(result.routeLitres)
    }
    // Route distance is summed over every segment in the breakdown, so an empty breakdown gives 0
    // km. The value is displayed only in custom mode.
    val totalRouteDistance = result.segmentBreakdown.sumOf { it.distanceKm }
    val colors = customResultColors()

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.container,
            contentColor = colors.text,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (colors.isDark) 0.dp else 4.dp),
        border = BorderStroke(1.dp, colors.border),
    ) {
        // The gradient is applied before the padding, so it fills the whole card including the
        // padded margin, drawn over the container colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(colors.gradient))
                .padding(horizontal = 24.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.LocalGasStation,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colors.text,
            )
            Text(
                text = "TOTAL FUEL REQUIRED",
                modifier = Modifier.padding(top = 12.dp),
                color = colors.text,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = "$totalLitresText LITRES",
                modifier = Modifier.padding(top = 4.dp),
                color = colors.text,
                fontSize = 44.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                lineHeight = 48.sp,
            )

            // The first divider separates the headline total from the breakdown rows.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 20.dp),
                color = colors.divider,
            )
            BreakdownRow(
                label = "Calculation Standard",
                value = result.calculationMode.label,
                colors = colors,
            )
            // Custom mode lists its category, consumption rate and route distance. A missing
            // custom category name is shown as "-" rather than left blank.
            if (isCustomStandard) {
                BreakdownRow(
                    label = "Custom Category",
                    value = result.customCategoryName ?: "-",
                    colors = colors,
                )
                BreakdownRow(
                    label = "Consumption",
                    value = "${formatRate(result.consumptionRateKmPerLitre)} km/L",
                    colors = colors,
                )
                BreakdownRow(
                    label = "Route Distance",
                    value = "${formatWhole(totalRouteDistance)} km",
                    colors = colors,
                )
            } else {
                // In the government mode this single row takes the place of the custom rows, with
                // a null vehicle category also shown as "-".
                BreakdownRow(
                    label = "Vehicle Category",
                    value = result.governmentVehicleCategory?.label ?: "-",
                    colors = colors,
                )
            }
            BreakdownRow(
                label = "Route Fuel",
                value = "$routeFuelText L",
                colors = colors,
            )
            BreakdownRow(
                label = "Local Running",
                value = "$localRunningLitresAsEntered L",
                colors = colors,
            )
            // The repeated total row appears only when the entered local running amount parses to
            // a number above zero. For example "12.5" shows it, while "0", "" or "abc" hide it,
            // because unparsable text falls back to 0.0.
            if ((localRunningLitresAsEntered.toDoubleOrNull() ?: 0.0) > 0.0) {
                BreakdownRow(
                    label = "Total Fuel Required",
                    value = "$totalLitresText L",
                    colors = colors,
                )
            }
            BreakdownRow(
                label = "Fuel Type",
                value = if (fuelType == FuelType.Petrol) "Petrol" else "Diesel",
                colors = colors,
            )
            // The rate appears here only outside custom mode, because custom mode already shows
            // the same consumption value in its Consumption row.
            if (!isCustomStandard) {
                BreakdownRow(
                    label = "Rate Used",
                    value = "${formatRate(result.consumptionRateKmPerLitre)} km/L",
                    colors = colors,
                )
            }

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = colors.divider,
            )
            Text(
                text = "ESTIMATED FUEL COST",
                color = colors.text,
                style = MaterialTheme.typography.labelMedium,
            )
            // The cost figure is shown only for a positive price per litre. A zero or negative
            // price shows the placeholder message in the secondary colour instead.
            if (result.fuelPricePerLitre > 0.0) {
                Text(
                    text = formatCurrency(result.estimatedCost),
                    modifier = Modifier.padding(top = 2.dp),
                    color = colors.text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            } else {
                Text(
                    text = "Fuel cost will appear when the latest price is available.",
                    modifier = Modifier.padding(top = 4.dp),
                    color = colors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Splits the row into two equal-weight halves, with the label on the left in the secondary colour
 * and the value right-aligned on the right. A long label or value wraps within its own half
 * instead of pushing the other aside. The 8 dp start padding keeps the value from touching the
 * label.
 */
@Composable
private fun BreakdownRow(
    label: String,
    value: String,
    colors: CustomResultColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colors.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = colors.text,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Holds one complete palette for the card. The isDark flag also feeds the card's elevation, not
 * just its colours.
 */
private data class CustomResultColors(
    val isDark: Boolean,
    val container: Color,
    val gradient: List<Color>,
    val border: Color,
    val divider: Color,
    val text: Color,
    val secondary: Color,
)

// Picks the dark or light palette depending on the theme's background brightness.
@Composable
@ReadOnlyComposable
private fun customResultColors(): CustomResultColors {
    /**
     * Luminance runs from 0 to 1, so a black background (0.0) selects the dark palette and a white
     * one (1.0) selects the light palette. A background at exactly 0.5 counts as light. Because
     * the function only reads the theme, it can be marked read-only.
     */
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    return if (isDark) {
        // The dark palette softens its border and divider with alpha, so they blend into the deep
        // green background.
        CustomResultColors(
            isDark = true,
            container = Color(0xFF031A15),
            gradient = listOf(Color(0xFF042E24), Color(0xFF031A15), Color(0xFF03251D)),
            border = Color(0xFF16B88A).copy(alpha = 0.85f),
            divider = Color(0xFF54CFA8).copy(alpha = 0.34f),
            text = Color(0xFFF3FFF9),
            secondary = Color(0xFFB7D8CD),
        )
    } else {
        // The light palette uses opaque border and divider colours and dark text for contrast on
        // the pale gradient.
        CustomResultColors(
            isDark = false,
            container = Color(0xFFD7F0E3),
            gradient = listOf(Color(0xFFCBEBDC), Color(0xFFEFFAF4), Color(0xFFC2E5D4)),
            border = Color(0xFF6DC39D),
            divider = Color(0xFF9FD7BE),
            text = Color(0xFF0B261E),
            secondary = Color(0xFF496A5F),
        )
    }
}
