/*
 * Asks before a saved route is deleted, with the route's name quoted in the dialog title. The
 * dialog keeps no state, so both the deletion and closing the dialog belong to the caller.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Confirms deleting the saved route named [routeName]; back, a tap outside and Cancel all dismiss.
 */
@Composable
fun DeleteRouteDialog(
    routeName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Delete calls only onConfirm, not onDismiss, so after deleting the caller must stop composing
    // the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Delete") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Delete \"$routeName\"?") },
        text = { Text("This saved route will be removed. Your calculation history is not affected.") },
        shape = RoundedCornerShape(24.dp),
    )
}
