/*
 * Stores composable lambdas for the government calculator as values: a list header item that shows
 * the header card, and a preview of the calculator content built on a default UiState whose
 * callbacks do nothing.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torrofen.fuelcalculatormw.feature.calculator.government.components.GovernmentHeaderCard

object GovernmentCalculatorLambdas {
    // Header item of the calculator list.
    internal val headerItem: @Composable LazyItemScope.() -> Unit = {
        GovernmentHeaderCard()
    }

    // Calculator content with a default state and no-op callbacks.
    internal val previewContent: @Composable () -> Unit = {
        GovernmentCalculatorContent(
            uiState = GovernmentCalculatorUiState(),
            onEvent = ::onEventIgnored,
            onSuccessfulCalculationVisible = ::noOpAction,
        )
    }

    /**
     * Passed as a function reference matching the onEvent parameter, so every event is dropped.
     */
    private fun onEventIgnored(event: GovernmentCalculatorEvent) = Unit

    private fun noOpAction() = Unit
}
