/*
 * Renders the rename dialog around a fully controlled single-line text field. The typed name and
 * any validation error come from the caller, and every keystroke goes back through onNameChange,
 * so the field shows only what the caller stores.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp

/**
 * Edits a saved route's name; a non-null [error] marks the field and shows the message below it.
 */
@Composable
fun RenameRouteDialog(
    name: String,
    error: String?,
    onNameChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Save only reports the click. Checking the name and closing the dialog belong to the caller,
    // which responds either by passing an error or by removing the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Save") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Rename route") },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Route name") },
                isError = error != null,
                supportingText = error?.let { { Text(it) } },
                singleLine = true,
            )
        },
        shape = RoundedCornerShape(24.dp),
    )
}
