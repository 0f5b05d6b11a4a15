package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Confirmation dialog for restoring the example categories; it only reports the choice through the
 * callbacks and restores nothing itself.
 */
@Composable
fun RestoreExampleCategoriesDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, the same as "No", so callers need only one
    // decline path.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Example Categories") },
        text = {
            Text("Would you like to restore all example categories (Rice, Hardware, Metal, Building, Food, Restaurant) to your system?")
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Yes") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("No") } },
        shape = RoundedCornerShape(24.dp),
    )
}
