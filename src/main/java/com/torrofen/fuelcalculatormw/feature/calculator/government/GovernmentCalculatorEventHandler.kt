/*
 * Wraps the view model as a plain function value that hands each event to onEvent.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government

/**
 * Routes UI events to [GovernmentCalculatorViewModel].
 */
private class GovernmentCalculatorEventHandler(
    private val viewModel: GovernmentCalculatorViewModel
) : (GovernmentCalculatorEvent) -> Unit {
    override fun invoke(event: GovernmentCalculatorEvent) {
        // Passes every event through unchanged, with no filtering.
        viewModel.onEvent(event)
    }
}
