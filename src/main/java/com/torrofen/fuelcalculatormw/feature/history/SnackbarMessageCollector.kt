/*
 * Collects message strings by showing each one as a snackbar, and emit suspends until that
 * snackbar is dismissed.
 */
package com.torrofen.fuelcalculatormw.feature.history

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        snackbarHostState.showSnackbar(value)
    }
}
