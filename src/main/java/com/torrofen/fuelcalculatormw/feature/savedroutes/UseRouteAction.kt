/*
 * Binds one saved route to a no-argument callback that, when invoked, sends a use-route event with
 * that route's id to the given event handler.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute

internal class UseRouteAction(
    private val onEvent: (SavedRoutesEvent) -> Unit,
    private val route: SavedRoute,
) : () -> Unit {
    override fun invoke() {
        onEvent(SavedRoutesEvent.UseRouteClicked(route.id))
    }
}
