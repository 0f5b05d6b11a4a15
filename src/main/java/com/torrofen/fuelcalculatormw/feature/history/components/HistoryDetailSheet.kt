/*
 * Shows every stored field of one calculation in a bottom sheet opened at full height. Content is
 * grouped into titled boxes built by DetailSection, with label and value lines built by DetailRow.
 * HistoryDetailSheet fetches a per-mode palette from historyDetailColors once and passes it to
 * every section, so headings, fills and borders match the record's mode. Route, category and cost
 * strings come from the same history helpers HistoryCard uses, so both views word them alike. The
 * caller must stop composing the sheet once onDismiss fires.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.common.formatDateAndTime
import com.torrofen.fuelcalculatormw.core.common.formatLitres
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatRate
import com.torrofen.fuelcalculatormw.feature.history.historyCategoryLabel
import com.torrofen.fuelcalculatormw.feature.history.historyCostText
import com.torrofen.fuelcalculatormw.feature.history.historyRoutePreview
import com.torrofen.fuelcalculatormw.feature.history.historySegmentBadge

/**
 * The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the leading
 * edge.
 */
internal val historyDetailBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Full details of one record: mode, route, each leg, litres, rate and cost. Back, the back icon
 * and a swipe down all call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryDetailSheet(
    record: CalculationHistoryRecord,
    onDismiss: () -> Unit,
) {
    val colors = historyDetailColors(record.calculationMode)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // The column scrolls because a record with many segments can be taller than the screen.
        // The 28dp bottom padding keeps the last section clear of the sheet's edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss, content = historyDetailBackIcon)
                Column(Modifier.padding(start = 4.dp)) {
                    Text(
                        "Calculation Details",
                        color = colors.deep,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        formatDateAndTime(record.createdAt),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The mode name is tinted with the accent colour, and the category label sits beneath
            // it in smaller type.
            DetailSection("Mode", colors) {
                Text(record.calculationMode.label, color = colors.accent, fontWeight = FontWeight.Bold)
                Text(historyCategoryLabel(record), style = MaterialTheme.typography.bodySmall)
            }
            DetailSection("Route", colors) {
                Text(historyRoutePreview(record), fontWeight = FontWeight.SemiBold)
            }
            DetailSection("Route Segments", colors) {
                // Each segment gets one row, in list order. An empty list leaves the section
                // showing only its title.
                record.routeSegments.forEach { segment ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text("${segment.origin} -> ${segment.destination}", fontWeight = FontWeight.SemiBold)
                            // The badge after the distance comes from historySegmentBadge(record),
                            // which takes the whole record rather than the segment, so every row
                            // in a record shows the same badge text.
                            Text(
                                "${formatLitres(segment.distanceKm)} km · ${historySegmentBadge(record)}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The left column's weight(1f) pushes each segment's litre figure to the
                        // right edge, lining the figures up in a column.
                        Text("${formatLitres(segment.litres)} L", color = colors.accent, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // Route fuel, local running and total are each shown as stored on the record; none of
            // them is recomputed or summed here.
            DetailSection("Fuel & Cost", colors) {
                DetailRow("Fuel type", record.fuelType.name)
                // The consumption rate goes through the calculator feature's formatRate and is
                // labelled in km per litre.
                DetailRow("Rate", "${formatRate(record.consumptionRate)} km/L")
                DetailRow("Route fuel", "${formatLitres(record.routeFuelLitres)} L")
                DetailRow("Local running", "${formatLitres(record.localRunningLitres)} L")
                DetailRow("Total fuel", "${formatLitres(record.totalFuelLitres)} L")
                DetailRow("Estimated cost", historyCostText(record))
            }
        }
    }
}

/**
 * Wraps a section title and its content in one rounded box using the palette's soft fill and
 * border. Content runs in ColumnScope, so its children stack under the title with 6dp gaps.
 */
@Composable
private fun DetailSection(
    title: String,
    colors: HistoryDetailColors,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.soft, shape)
            .border(1.dp, colors.border, shape)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(title, color = colors.deep, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        content()
    }
}

/**
 * SpaceBetween puts the label at the start and the bold value at the end of a full-width row.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, fontWeight = FontWeight.Bold)
    }
}

/**
 * Same accents as the history card per mode; deep is the darker shade used for headings, lifted
 * in dark themes so it stays readable.
 */
@Composable
private fun historyDetailColors(mode: CalculationMode): HistoryDetailColors {
    // This uses the same 0.5 luminance cut as isHistoryComponentDark in HistoryCard.kt. That
    // function is private to its own file, so the test is repeated here, and both must change
    // together to keep the card and the sheet in step.
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    return when (mode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> HistoryDetailColors(
            accent = Color(0xFF0F9F82),
            deep = if (dark) Color(0xFF7FE0C7) else Color(0xFF0B5E4D),
            soft = if (dark) Color(0xFF12342D) else Color(0xFFE5F7EE),
            border = if (dark) Color(0xFF1F6657) else Color(0xFFB7E5D0),
        )
        CalculationMode.CUSTOM_STANDARD -> HistoryDetailColors(
            accent = Color(0xFF2F8F46),
            deep = if (dark) Color(0xFF9BD8A8) else Color(0xFF1C5A2C),
            soft = if (dark) Color(0xFF10251C) else Color(0xFFEAF6E9),
            border = if (dark) Color(0xFF2D5A3C) else Color(0xFFC7E3C4),
        )
    }
}
