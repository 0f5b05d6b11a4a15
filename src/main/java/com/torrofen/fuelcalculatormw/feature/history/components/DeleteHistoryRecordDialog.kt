package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Same slot shapes as the clear-history dialog, so both dialogs can share one layout.
 */
internal val deleteHistoryRecordTitle: @Composable () -> Unit = { Text("Delete calculation?") }

internal val deleteHistoryRecordMessage: @Composable () -> Unit = {
    Text("This calculation will be permanently removed from your history.")
}

/**
 * Error colour flags that confirming permanently removes the record.
 */
internal val deleteHistoryRecordConfirmText: @Composable RowScope.() -> Unit = {
    Text("Delete", color = MaterialTheme.colorScheme.error)
}

internal val deleteHistoryRecordCancelText: @Composable RowScope.() -> Unit = { Text("Cancel") }
