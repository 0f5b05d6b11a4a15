/*
 * Shows a two-button confirmation dialog whose title, message and button labels all come from
 * RestoreExampleCategoriesDialogSlots. It holds no state and only forwards taps to onConfirm or
 * onDismiss, so the caller decides when it appears.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Neither callback hides the dialog by itself, so the caller must stop composing it after either
 * one or it stays on screen.
 */
@Composable
fun RestoreExampleCategoriesDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, the same as "Cancel", so callers need only
    // one decline path.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = RestoreExampleCategoriesDialogSlots.title,
        text = RestoreExampleCategoriesDialogSlots.message,
        confirmButton = {
            TextButton(onClick = onConfirm, content = RestoreExampleCategoriesDialogSlots.restoreButton)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = RestoreExampleCategoriesDialogSlots.cancelButton)
        },
        shape = RoundedCornerShape(24.dp),
    )
}
