package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.SecondaryActionButton

/** The two calculator cards, then Saved Routes and Logbook side by side. Each only calls its callback. */
@Composable
fun QuickActionsSection(
    onNavigateToGovernmentCalculator: () -> Unit,
    onNavigateToCustomCalculator: () -> Unit,
    onNavigateToSavedRoutes: () -> Unit,
    onNavigateToLogbook: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        CalculatorChoiceSection(
            onGovernmentCalculator = onNavigateToGovernmentCalculator,
            onCustomCalculator = onNavigateToCustomCalculator,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SecondaryActionButton(text = "Open Saved Routes", onClick = onNavigateToSavedRoutes, modifier = Modifier.weight(1f))
            SecondaryActionButton(text = "Open Logbook", onClick = onNavigateToLogbook, modifier = Modifier.weight(1f))
        }
    }
}
