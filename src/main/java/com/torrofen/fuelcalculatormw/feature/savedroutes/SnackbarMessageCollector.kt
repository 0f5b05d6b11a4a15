/*
 * Shows each string that a flow emits as a snackbar.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a snackbar with the provided message.
 */
internal class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so later messages wait and appear one
     * at a time.
     */
    override suspend fun emit(value: String) {
        snackbarHostState.showSnackbar(value)
    }
}
