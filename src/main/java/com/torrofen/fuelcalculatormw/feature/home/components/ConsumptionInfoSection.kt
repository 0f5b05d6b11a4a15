/*
 * Shows one full-width card holding a fixed note that tells users where to get their car's InCity
 * and OutCity consumption values. It takes no state or callbacks.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Explains how users obtain reliable InCity and OutCity values from sales representatives. */
@Composable
fun ConsumptionInfoSection(modifier: Modifier = Modifier) {
    // The container color is read from MaterialTheme when composed, so it follows the active color
    // scheme.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
        ),
    ) {
        // The 16 dp padding sits inside the card, separate from any padding in the caller's
        // modifier.
        Text(
            text = "To get the exact fuel consumption values (InCity and OutCity) for your car, " +
                "please contact a representative at one of our company’s sales agents. " +
                "They will provide you with accurate fuel consumption details specific to your vehicle. ✅ 100% Accurate",
            modifier = Modifier.padding(16.dp),
        )
    }
}
