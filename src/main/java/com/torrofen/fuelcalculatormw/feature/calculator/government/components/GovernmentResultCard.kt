/*
 * Renders the result view for a government-standard fuel calculation: a headline card with total
 * litres and distance over a decorative gauge drawing, then a separate cost card below it.
 * GovernmentResultCard formats the numbers from a FuelCalculationResult once, at the top. It then
 * passes plain strings to GovernmentBreakdownRow for each label and value line, and to
 * EstimatedFuelCostCard for the cost. Colours come from governmentPalette(), which each composable
 * reads for itself, except GaugeWatermark, which is handed the palette by its caller.
 * palette.isDark switches between two sets of fixed colours, elevations and gradients, and nothing
 * here holds state of its own.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrofen.fuelcalculatormw.R
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatCurrency
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatRate
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatSmart
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatWhole
import kotlin.math.cos
import kotlin.math.sin

/**
 * Shows localRunningLitresAsEntered exactly as the caller passes it, so the Local Running row
 * shows the typed text rather than a value reformatted from the result.
 */
@Composable
fun GovernmentResultCard(
    result: FuelCalculationResult,
    fuelType: FuelType,
    localRunningLitresAsEntered: String,
    modifier: Modifier = Modifier
) {
    val totalLitres = formatSmart(result.totalLitres)
    val routeLitres = formatWhole(result.routeLitres)
    // Total distance is the sum of every segment's distanceKm, so an empty breakdown gives 0. The
    // same string feeds both the headline line and the Route Distance row, so the two always
    // agree.
    val totalDistance = formatWhole(result.segmentBreakdown.sumOf { it.distanceKm })
    val palette = governmentPalette()

    // The caller's modifier goes on AnimatedEntrance, so both cards enter together as one unit
    // rather than each being animated on its own.
    AnimatedEntrance(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(if (palette.isDark) 0xFF031A15 else 0xFFD7F0E3)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = if (palette.isDark) 0.dp else 4.dp),
            border = BorderStroke(1.dp, palette.brightBorder.copy(alpha = 0.9f))
        ) {
            // The three gradient stops run top to bottom across the whole card behind the
            // watermark and the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = if (palette.isDark) {
                                listOf(Color(0xFF042E24), Color(0xFF031A15), Color(0xFF03251D))
                            } else {
                                listOf(Color(0xFFCBEBDC), Color(0xFFEFFAF4), Color(0xFFC2E5D4))
                            }
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // This is declared first in the Box, so it is drawn behind the Column.
                // matchParentSize sizes it to the Box after the Column is measured, so the drawing
                // never changes the card's height.
                GaugeWatermark(
                    modifier = Modifier.matchParentSize(),
                    palette = palette
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A 78dp circular badge filled with a radial gradient from emerald at the
                    // centre to emeraldDeep at the edge.
                    Box(
                        modifier = Modifier
                            .size(78.dp)
                            .background(
                                brush = Brush.radialGradient(
                                    colors = listOf(
                                        palette.emerald,
                                        palette.emeraldDeep
                                    )
                                ),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // contentDescription is null because the headline text below already
                        // states what the card shows.
                        Icon(
                            imageVector = Icons.Default.LocalGasStation,
                            contentDescription = null,
                            modifier = Modifier.size(36.dp),
                            tint = if (palette.isDark) palette.text else Color.White
                        )
                    }

                    Text(
                        text = "TOTAL FUEL REQUIRED",
                        modifier = Modifier.padding(top = 22.dp),
                        color = palette.text,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // lineHeight is set slightly above the 44sp font so a long value that wraps
                    // keeps its lines evenly spaced.
                    Text(
                        text = "$totalLitres LITRES",
                        modifier = Modifier.padding(top = 6.dp),
                        color =palette.text,
                        fontSize = 44.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 48.sp
                    )
                    Text(
                        text = "Total distance: $totalDistance km",
                        modifier = Modifier.padding(top = 8.dp),
                        color = palette.secondary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 24.dp),
                        color = palette.border.copy(alpha = 0.8f)
                    )

                    GovernmentBreakdownRow("Calculation Standard", result.calculationMode.label)
                    // A result with no government vehicle category shows "-" instead of an empty
                    // cell.
                    GovernmentBreakdownRow(
                        "Vehicle Category",
                        result.governmentVehicleCategory?.label ?: "-"
                    )
                    GovernmentBreakdownRow("Route Distance", "$totalDistance km")
                    // Route fuel comes from result.routeLitres and is formatted as a whole number,
                    // while the headline total uses formatSmart. Because of this, the two can be
                    // formatted differently.
                    GovernmentBreakdownRow("Route Fuel", "$routeLitres L")
                    GovernmentBreakdownRow("Local Running", "$localRunningLitresAsEntered L")
                    // Only Petrol gets its own label; any other FuelType value is shown as
                    // "Diesel".
                    GovernmentBreakdownRow("Fuel Type", if (fuelType == FuelType.Petrol) "Petrol" else "Diesel")
                    GovernmentBreakdownRow("Rate Used", "${formatRate(result.consumptionRateKmPerLitre)} km/L")
                }
            }
        }

        // The cost is formatted even when it will not be shown. priceAvailable is true only for a
        // price per litre above 0, so a zero or negative price shows the placeholder text instead.
        EstimatedFuelCostCard(
            priceAvailable = result.fuelPricePerLitre > 0,
            costText = formatCurrency(result.estimatedCost),
            modifier = Modifier.padding(top = 18.dp)
        )
        }
    }
}

/**
 * Shows the cost text or a fallback message, with a fixed coins image on the right.
 */
@Composable
private fun EstimatedFuelCostCard(
    priceAvailable: Boolean,
    costText: String,
    modifier: Modifier = Modifier
) {
    val palette = governmentPalette()

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (palette.isDark) palette.surface else Color(0xFFE8F8EF)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (palette.isDark) 0.dp else 3.dp),
        border = BorderStroke(
            1.dp,
            if (palette.isDark) palette.border.copy(alpha = 0.8f) else Color(0xFFB9E7CE)
        )
    ) {
        Row(
            modifier = Modifier
                .background(
                    brush = Brush.horizontalGradient(
                        colors = if (palette.isDark) {
                            listOf(
                                palette.emeraldDeep.copy(alpha = 0.45f),
                                palette.surface
                            )
                        } else {
                            listOf(Color(0xFFF5FFF9), Color(0xFFDDF4E8))
                        }
                    )
                )
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left over after the 86dp image, so
            // long text wraps instead of pushing the image off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Estimated Fuel Cost",
                    color = palette.text,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = if (priceAvailable) costText else "Fuel cost will appear when the latest price is available.",
                    modifier = Modifier.padding(top = 8.dp),
                    color = palette.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Image(
                painter = painterResource(R.drawable.coins),
                contentDescription = null,
                modifier = Modifier.size(86.dp)
            )
        }

    }
}

/**
 * Draws a faint speedometer-style outline with fixed proportions. It never reads the result, so it
 * looks the same for every calculation.
 */
@Composable
private fun GaugeWatermark(
    modifier: Modifier = Modifier,
    palette: GovernmentPalette
) {
    Canvas(modifier = modifier) {
        // On the right side, size still means the DrawScope's canvas Size. From here on, size is
        // this Float side length, which is why the canvas dimensions are read through this.size.
        // For example, on a 360×300 canvas, size is 0.96×300 = 288.
        val size = size.minDimension * 0.96f
        // Centres the square horizontally: (360 − 288) / 2 = 36.
        val left = (this.size.width - size) / 2f
        // The top edge sits at 15% of the canvas height (45 on a 300-high canvas), so the lower
        // part of the square can extend past the bottom. Only the upper arc is drawn, though.
        val top = this.size.height * 0.15f

        // Compose measures angles clockwise from the positive x axis, and y grows downward. So
        // 200° to 340° traces the upper part of the circle, leaving an opening at the bottom like
        // a gauge.
        drawArc(
            color = palette.emeraldSoft.copy(alpha = 0.12f),
            startAngle = 200f,
            sweepAngle = 140f,
            useCenter = false,
            topLeft = Offset(left, top),
            size = Size(size, size),
            style = Stroke(
                width = 5.dp.toPx(),
                cap = StrokeCap.Round
            )
        )

        // Nine ticks at 205°, 221°, … up to 205 + 8×16 = 333°. Every tick sits inside the
        // 200°–340° arc, with a few degrees to spare at each end.
        repeat(9) { index ->
            val angle = Math.toRadians((205 + index * 16).toDouble())
            // This point equals the centre of the arc's square: left + size/2 is width/2 because
            // left was centred, and top + size/2 is 45 + 144 = 189 in the example. That shared
            // centre keeps the ticks concentric with the arc.
            val center = Offset(this.size.width / 2f, top + size / 2f)
            // Each tick runs from 0.36 to 0.43 of the side length, which is 103.7 to 123.8 px for
            // a side of 288. That places it inside the arc, whose radius is 0.5×size = 144 px.
            val start = Offset(
                x = center.x + cos(angle).toFloat() * size * 0.36f,
                y = center.y + sin(angle).toFloat() * size * 0.36f
            )
            val end = Offset(
                x = center.x + cos(angle).toFloat() * size * 0.43f,
                y = center.y + sin(angle).toFloat() * size * 0.43f
            )
            drawLine(
                color = palette.emeraldSoft.copy(alpha = 0.18f),
                start = start,
                end = end,
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round
            )
        }

        // The needle uses fixed fractions of the canvas, not the gauge centre or the angles above.
        // It is purely decorative and does not reflect any calculated value.
        drawLine(
            color = palette.emeraldSoft.copy(alpha = 0.22f),
            start = Offset(this.size.width * 0.54f, this.size.height * 0.44f),
            end = Offset(this.size.width * 0.86f, this.size.height * 0.31f),
            strokeWidth = 6.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}

/**
 * One label/value line in the breakdown list. It reads the palette itself, so callers pass only
 * text.
 */
@Composable
private fun GovernmentBreakdownRow(label: String, value: String) {
    val palette = governmentPalette()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Label and value both use weight(1f), so each gets half the row however long the other
        // is.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = palette.secondary,
            style = MaterialTheme.typography.bodyMedium
        )
        // Values are right-aligned and may wrap to a second line before being cut off.
        // Alignment.Top on the row keeps the label level with the first line of a wrapped value.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = palette.text,
            textAlign = TextAlign.End,
            maxLines = 2,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
