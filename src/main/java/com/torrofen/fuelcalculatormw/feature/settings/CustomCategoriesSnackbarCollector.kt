/*
 * Shows each String collected from a flow as a snackbar.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

class CustomCategoriesSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // showSnackbar suspends until the snackbar is dismissed, so the next value waits its turn.
        snackbarHostState.showSnackbar(value)
    }
}
