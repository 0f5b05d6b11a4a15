package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Kept as lambda values rather than composable functions so a dialog can take them directly as its
 * title, text and button content slots.
 */
internal val clearHistoryTitle: @Composable () -> Unit = { Text("Clear all calculation history?") }

internal val clearHistoryMessage: @Composable () -> Unit = {
    Text(
        "All saved calculation records will be permanently removed. " +
            "Saved routes will not be affected.",
    )
}

/**
 * RowScope receiver fits a button's content slot; the error colour marks the irreversible action.
 */
internal val clearHistoryConfirmText: @Composable RowScope.() -> Unit = {
    Text("Clear History", color = MaterialTheme.colorScheme.error)
}

internal val clearHistoryCancelText: @Composable RowScope.() -> Unit = { Text("Cancel") }
