package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Dialog for naming and confirming the save of a trip route. Both buttons are disabled
 * while [isSaving] is true.
 *
 * @param nameText The current text in the name input field.
 * @param nameError The error message to display below the name input field, if any.
 * @param isSaving Indicates whether a save operation is in progress.
 * @param onNameChanged Callback triggered when the user changes the name text.
 * @param onConfirm Callback triggered when the user clicks the confirm button.
 * @param onDismiss Callback triggered when the dialog is dismissed.
 */
@Composable
fun SaveRouteDialog(
    nameText: String,
    nameError: String?,
    isSaving: Boolean,
    onNameChanged: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing by tapping outside or pressing back still calls onDismiss while isSaving is true.
    // Only the two buttons are disabled during a save.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                enabled = !isSaving
            ) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !isSaving
            ) {
                Text("Cancel")
            }
        },
        title = { Text("Save route") },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // This hint always appears above the field, whether or not an error is shown.
                Text("Give this route a name so you can reuse it later.")
                // The error state follows from nameError alone. A non-null message turns the field
                // red and shows the text below it, and null clears both, so the caller must reset
                // nameError to remove the error.
                OutlinedTextField(
                    value = nameText,
                    onValueChange = onNameChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Route name") },
                    isError = nameError != null,
                    supportingText = nameError?.let {
                        { Text(it) }
                    },
                    singleLine = true
                )
            }
        }
    )
}
