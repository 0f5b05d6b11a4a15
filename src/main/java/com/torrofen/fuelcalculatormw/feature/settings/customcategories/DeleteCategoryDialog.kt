package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Confirmation dialog shown before deleting a custom consumption category.
 *
 * @param categoryName Display name of the category being deleted.
 * @param onConfirm    Called when the rider confirms deletion.
 * @param onDismiss    Called when the rider cancels.
 */
@Composable
fun DeleteCategoryDialog(
    categoryName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same as Cancel, so deletion
    // happens only through the Delete button. The title quotes the category name as given, so an
    // empty name shows empty quotes.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("Delete") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Delete \"$categoryName\"?") },
        text = { Text("This action cannot be undone.") },
        shape = RoundedCornerShape(24.dp)
    )
}
