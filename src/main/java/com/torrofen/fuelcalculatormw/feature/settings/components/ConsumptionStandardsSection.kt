/*
 * Shows a stateless Compose settings section for two engine-size fuel consumption standards in
 * km/L and a preferred fuel type. Every value, error and selection comes in as a parameter, and
 * every edit, selection, save or restore goes out through a callback, so the caller owns the state
 * and the validation. A private helper draws both number fields the same way, showing either the
 * caller's error message or a fixed default hint.
 */
package com.torrofen.fuelcalculatormw.feature.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.FuelTypeSelector
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.settings.SettingsPrimaryButton
import com.torrofen.fuelcalculatormw.feature.settings.SettingsSectionCard

/**
 * Nothing is parsed or checked here: the text values are shown as given and edits are passed on as
 * raw strings, so the caller must validate them and supply the error messages.
 */
@Composable
fun ConsumptionStandardsSection(
    below3000Text: String,
    onBelow3000Changed: (String) -> Unit,
    below3000Error: String?,
    aboveOrEqual3000Text: String,
    onAboveOrEqual3000Changed: (String) -> Unit,
    aboveOrEqual3000Error: String?,
    selectedFuelType: FuelType,
    onFuelTypeSelected: (FuelType) -> Unit,
    onSaveClicked: () -> Unit,
    onRestoreDefaultsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsSectionCard(
        title = "Government Consumption Standards",
        subtitle = "Default values used with MW Government Rates calculations",
        icon = Icons.Default.AccountBalance,
        accent = Color(0xFF0F9F82),
        modifier = modifier
    ) {
        // A non-null error both replaces the hint and turns on error styling. For example,
        // below3000Error = "Too high" shows "Too high" in error colors, while null shows "Standard
        // default: 7.14 km/L".
        ConsumptionField(
            value = below3000Text,
            onValueChanged = onBelow3000Changed,
            label = "Below 3000 cc",
            supportingText = below3000Error ?: "Standard default: 7.14 km/L",
            isError = below3000Error != null
        )

        // Follows the same error rule as the field above, and each field's error is independent of
        // the other.
        ConsumptionField(
            value = aboveOrEqual3000Text,
            onValueChanged = onAboveOrEqual3000Changed,
            label = "3000 cc and Above",
            supportingText = aboveOrEqual3000Error ?: "Standard default: 5.00 km/L",
            isError = aboveOrEqual3000Error != null
        )

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = "Preferred fuel type",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Used as the default fuel type when you start a new calculation.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // A selection goes out through onFuelTypeSelected at once, not when Save is pressed.
            FuelTypeSelector(
                selectedFuelType = selectedFuelType,
                onFuelTypeSelected = onFuelTypeSelected,
                modifier = Modifier.padding(top = 2.dp)
            )
        }

        // Both buttons have weight 1f, so they share the row width equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = onRestoreDefaultsClicked,
                modifier = Modifier.weight(1f)
            ) {
                Text(text = "Restore Defaults")
            }
            // Uses the same accent color as the section card, so the card and its Save button
            // match.
            SettingsPrimaryButton(
                text = "Save",
                onClick = onSaveClicked,
                accentColor = Color(0xFF0F9F82),
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun ConsumptionField(
    value: String,
    onValueChanged: (String) -> Unit,
    label: String,
    supportingText: String,
    isError: Boolean
) {
    // KeyboardType.Decimal only picks the on-screen keyboard and does not filter the text, so
    // pasted or other non-numeric input still reaches onValueChanged.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = label) },
        suffix = {
            Text(
                text = "km/L",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary
            )
        },
        supportingText = { Text(text = supportingText) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true
    )
}
