package com.torrofen.fuelcalculatormw.feature.logbook

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects messages and shows each one as a snackbar.
 */
internal class LogbookSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so queued messages are shown one at a
     * time, in order.
     */
    override suspend fun emit(value: String) {
        snackbarHostState.showSnackbar(message = value)
    }
}
