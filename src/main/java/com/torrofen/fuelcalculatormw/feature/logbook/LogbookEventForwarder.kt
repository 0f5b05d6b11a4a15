package com.torrofen.fuelcalculatormw.feature.logbook

/**
 * Forwards UI events to the bound ViewModel.
 */
internal class LogbookEventForwarder(
    private val receiver: LogbookViewModel,
) : (LogbookEvent) -> Unit {
    /**
     * Calls onEvent on the ViewModel given at construction.
     */
    override fun invoke(event: LogbookEvent) {
        receiver.onEvent(event)
    }
}
