package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.common.formatCostOrUnavailable
import com.torrofen.fuelcalculatormw.core.common.formatDateAndTime
import com.torrofen.fuelcalculatormw.core.common.formatLitres
import com.torrofen.fuelcalculatormw.core.designsystem.EmptyStateCard
import com.torrofen.fuelcalculatormw.core.designsystem.SectionTitle
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord

/** The latest calculations (the view model passes at most three), with See all and Start calculation. */
@Composable
fun RecentActivitySection(
    recentRecords: List<CalculationHistoryRecord>,
    onNavigateToHistory: () -> Unit,
    onNavigateToGovernmentCalculator: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionTitle(title = "Recent Activity", modifier = Modifier.weight(1f))
            TextButton(onClick = onNavigateToHistory, content = RecentActivityButtonContents.seeAllButton)
        }
        if (recentRecords.isEmpty()) {
            EmptyStateCard(
                title = "No calculations yet",
                description = "Your latest fuel calculations will appear here.",
                icon = Icons.Default.History,
            )
        }
        recentRecords.forEach { record ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Text(text = record.routeSummary, style = MaterialTheme.typography.titleSmall)
                    Text(
                        text = "${formatLitres(record.totalFuelLitres)} L · " +
                            formatCostOrUnavailable(record.fuelPricePerLitre, record.estimatedCost),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = formatDateAndTime(record.createdAt),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        Button(
            onClick = onNavigateToGovernmentCalculator,
            modifier = Modifier.fillMaxWidth(),
            content = RecentActivityButtonContents.startCalculationButton,
        )
    }
}
