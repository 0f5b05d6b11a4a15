/*
 * Builds a stateless choice section: a title above two tappable cards, one per calculator kind.
 * Each card's click is forwarded unchanged to its own caller-supplied callback, so navigation is
 * left to the caller.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.core.designsystem.CalculatorTypeCard
import com.torrofen.fuelcalculatormw.core.designsystem.SectionTitle

/** Presents the two calculator paths before users open either calculator. */
@Composable
fun CalculatorChoiceSection(
    onGovernmentCalculator: () -> Unit,
    onCustomCalculator: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is widened here, so any outer padding the caller adds wraps the whole
    // section while the cards use fresh modifiers.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column adds no gap between children, so each card below adds its own 12 dp top
        // padding to space it from the element above.
        SectionTitle(title = "Choose Your Calculator")

        // Clicking this card only runs onGovernmentCalculator, with no arguments.
        CalculatorTypeCard(
            title = "MW Government Rates Calculator",
            description = "Uses approved government route values and official vehicle categories.",
            actionText = "Open MW Government Rates Calculator",
            icon = Icons.Default.AccountBalance,
            onClick = onGovernmentCalculator,
            modifier = Modifier.padding(top = 12.dp),
        )

        // Gives the same 12 dp top gap as the card above, keeping the spacing even.
        CalculatorTypeCard(
            title = "Custom Fuel Calculator",
            description = "Uses route distance and your own fuel-consumption categories.",
            actionText = "Open Custom Calculator",
            icon = Icons.Default.Tune,
            onClick = onCustomCalculator,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
