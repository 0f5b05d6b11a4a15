/*
 * Wraps the view model as an event callback, forwarding each event to onEvent.
 */
package com.torrofen.fuelcalculatormw.feature.history

internal class HistoryEventHandler(
    private val viewModel: HistoryViewModel,
) : (HistoryEvent) -> Unit {
    override fun invoke(event: HistoryEvent) {
        viewModel.onEvent(event)
    }
}
