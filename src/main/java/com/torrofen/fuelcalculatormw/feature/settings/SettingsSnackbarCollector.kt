/*
 * Displays each String emitted to this collector as a snackbar on the supplied host state.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

class SettingsSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Collection pauses while each snackbar is on screen.
        snackbarHostState.showSnackbar(value)
    }
}
