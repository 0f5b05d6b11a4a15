/*
 * Asks the user to confirm wiping every saved calculation record before it happens. The title,
 * message and button labels are kept in top-level composable lambdas, and ClearHistoryDialog
 * passes them straight into the matching AlertDialog slots. Confirm calls only onConfirm, and the
 * dialog never hides itself, so the caller must stop composing it after either callback fires.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val clearHistoryTitle: @Composable () -> Unit = { Text("Clear all calculation history?") }

internal val clearHistoryMessage: @Composable () -> Unit = {
    Text(
        "All saved calculation records will be permanently removed. " +
            "Saved routes will not be affected.",
    )
}

/**
 * The confirm label uses the theme's error colour so that the destructive choice stands apart from
 * Cancel.
 */
internal val clearHistoryConfirmText: @Composable RowScope.() -> Unit = {
    Text("Clear History", color = MaterialTheme.colorScheme.error)
}

internal val clearHistoryCancelText: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * Confirmation dialog for clearing all history; back or a tap outside dismisses it like Cancel.
 */
@Composable
fun ClearHistoryDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The corner radius is 24dp, the same value DeleteHistoryRecordDialog uses, so both history
    // dialogs share one shape.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = clearHistoryConfirmText) },
        dismissButton = { TextButton(onClick = onDismiss, content = clearHistoryCancelText) },
        title = clearHistoryTitle,
        text = clearHistoryMessage,
        shape = RoundedCornerShape(24.dp),
    )
}
