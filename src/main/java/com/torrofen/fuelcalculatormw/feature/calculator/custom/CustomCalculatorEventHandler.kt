package com.torrofen.fuelcalculatormw.feature.calculator.custom

/**
 * CustomCalculatorEventHandler - Forwards calculator events to the view model
 *
 * @property viewModel The ViewModel instance that will handle events
 */
internal class CustomCalculatorEventHandler(
    private val viewModel: CustomCalculatorViewModel
) : (CustomCalculatorEvent) -> Unit {
    /**
     * Being a plain function type, this handler can be passed wherever an event callback is
     * expected; every event goes to onEvent unchanged.
     */
    override fun invoke(event: CustomCalculatorEvent) {
        viewModel.onEvent(event)
    }
}
