package com.torrofen.fuelcalculatormw.feature.logbook

/**
 * Forwards UI events to the bound ViewModel.
 */
internal class LogbookEventForwarder(
    private val viewModel: LogbookViewModel,
) : (LogbookEvent) -> Unit {
    /**
     * Calls onEvent on the ViewModel given at construction.
     */
    override fun invoke(event: LogbookEvent) {
        viewModel.onEvent(event)
    }
}
