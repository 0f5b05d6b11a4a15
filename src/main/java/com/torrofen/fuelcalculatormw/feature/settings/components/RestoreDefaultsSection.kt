/*
 * Gives the settings screen a restore-defaults button and a confirmation dialog that lists the
 * values a reset would bring back. Neither composable keeps state. The caller shows the dialog
 * when onRestoreClicked fires, performs the reset in onConfirm and removes the dialog from
 * composition to close it.
 */
package com.torrofen.fuelcalculatormw.feature.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.SecondaryActionButton
import com.torrofen.fuelcalculatormw.domain.model.UserSettings

@Composable
fun RestoreDefaultsSection(
    onRestoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        SecondaryActionButton(
            text = "Restore Standard Defaults",
            onClick = onRestoreClicked,
        )
    }
}

@Composable
fun RestoreDefaultsConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Reading UserSettings.DEFAULT keeps the listed values in step with the real defaults. "%.2f"
    // rounds to two decimals, so 12.5 shows as "12.50", and it uses the default locale's decimal
    // separator.
    val defaults = UserSettings.DEFAULT
    // onDismissRequest shares onDismiss with Cancel, so tapping outside the dialog or pressing
    // back acts like Cancel. The fuel type below appears as the enum constant's declared name.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("Restore")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text(text = "Restore Standard Defaults?") },
        text = {
            Text(
                text = "The following values will be restored:\n\n" +
                    "• Below 3000 cc: ${"%.2f".format(defaults.below3000Consumption)} km/L\n" +
                    "• 3000 cc and above: ${"%.2f".format(defaults.aboveOrEqual3000Consumption)} km/L\n" +
                    "• Preferred fuel type: ${defaults.preferredFuelType.name}\n\n" +
                    "Your appearance and other settings will not be affected.",
            )
        },
        shape = RoundedCornerShape(24.dp),
    )
}
