/*
 * Asks the user to confirm removing one calculation record. DeleteHistoryRecordDialog fills an
 * AlertDialog with its title, body and button labels, all read through stringResource, so they
 * follow the app's resources and locale. Confirm calls onConfirm. Cancel, the back key and a tap
 * outside all call onDismiss. The caller owns visibility and must stop composing the dialog once
 * either callback fires.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.R

internal val deleteHistoryRecordTitle: @Composable () -> Unit = { Text("Delete calculation?") }

internal val deleteHistoryRecordMessage: @Composable () -> Unit = {
    Text("This calculation will be permanently removed from your history.")
}

/**
 * The label is tinted with the theme's error colour to mark deletion as destructive.
 */
internal val deleteHistoryRecordConfirmText: @Composable RowScope.() -> Unit = {
    Text("Delete", color = MaterialTheme.colorScheme.error)
}

internal val deleteHistoryRecordCancelText: @Composable RowScope.() -> Unit = { Text("Cancel") }

@Composable
fun DeleteHistoryRecordDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    // onDismissRequest is wired to the same callback as Cancel, so the only way to reach onConfirm
    // is the confirm button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.delete_history_title)) },
        text = { Text(stringResource(R.string.delete_history_body)) },
        shape = shape,
    )
}
