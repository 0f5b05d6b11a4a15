/*
 * Adapts the view model into a plain event function that passes each event straight to its
 * onEvent.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

internal class OnEventForwarder(
    private val viewModel: SavedRoutesViewModel,
) : (SavedRoutesEvent) -> Unit {
    override fun invoke(event: SavedRoutesEvent) {
        viewModel.onEvent(event)
    }
}
