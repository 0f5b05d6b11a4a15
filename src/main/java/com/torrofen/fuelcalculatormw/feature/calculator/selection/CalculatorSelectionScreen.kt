/*
 * Shows a scrolling list with a heading and two cards that let the user choose between the
 * government-rates calculator and the custom calculator. The screen holds no state of its own.
 * Each card's onClick is the matching callback passed in, so the caller decides what navigation
 * happens.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.core.designsystem.CalculatorTypeCard
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme

/**
 * The modifier is applied only to the outer LazyColumn, and the inner items build fresh Modifiers.
 * Callers can therefore size or position the whole screen but cannot restyle the header or the
 * cards.
 */
@Composable
fun CalculatorSelectionScreen(
    onNavigateToGovernmentCalculator: () -> Unit,
    onNavigateToCustomCalculator: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 24dp bottom content padding adds space after the last card, so it does not sit flush
    // against the bottom edge when the list is scrolled to the end.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        // The heading is an ordinary lazy item, so it scrolls away with the cards rather than
        // staying pinned at the top.
        item {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text("Choose Calculation Type", style = MaterialTheme.typography.headlineSmall)
                Text(
                    text = "Select how you'd like to calculate fuel for this trip.",
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        item {
            CalculatorTypeCard(
                title = "MW Government Rates Calculator",
                description = "Uses approved MW Government route values and official vehicle categories.",
                actionText = "Open MW Government Rates Calculator",
                icon = Icons.Filled.AccountBalance,
                onClick = onNavigateToGovernmentCalculator,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // This card uses the same padding and layout as the government card; only its text, icon
        // and callback differ.
        item {
            CalculatorTypeCard(
                title = "Custom Standard",
                description = "Uses route distance and your own fuel-consumption categories.",
                actionText = "Open Custom Calculator",
                icon = Icons.Filled.Tune,
                onClick = onNavigateToCustomCalculator,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

@Preview
@Composable
private fun CalculatorSelectionScreenPreview() {
    // The callbacks are empty lambdas, so tapping either card in the preview does nothing.
    FuelCalculatorMWTheme {
        CalculatorSelectionScreen(
            onNavigateToGovernmentCalculator = {},
            onNavigateToCustomCalculator = {},
        )
    }
}
