package com.torrofen.fuelcalculatormw.feature.calculator.government

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each collected message as a snackbar on [SnackbarHostState].
 */
private class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<String> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so the flow is not asked for the next
     * message until this one is gone.
     */
    override suspend fun emit(value: String) {
        snackbarHostState.showSnackbar(value)
    }
}
