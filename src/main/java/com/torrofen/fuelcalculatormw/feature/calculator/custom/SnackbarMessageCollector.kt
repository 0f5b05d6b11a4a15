package com.torrofen.fuelcalculatormw.feature.calculator.custom

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/**
 * SnackbarMessageCollector - Shows each collected message in a snackbar
 *
 * @property snackbarHostState Material3 snackbar host state used for showing messages
 */
internal class SnackbarMessageCollector(
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<String> {
    /**
     * showSnackbar suspends until the snackbar is dismissed or times out, so emit returns only
     * then and each message is shown in turn, never overlapping.
     */
    override suspend fun emit(value: String) {
        snackbarHostState.showSnackbar(value)
    }
}
