/*
 * Binds one saved route to a no-argument callback that, when invoked, sends a delete-click event
 * with that route's id to the given event handler.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute

internal class DeleteRouteAction(
    private val onEvent: (SavedRoutesEvent) -> Unit,
    private val route: SavedRoute,
) : () -> Unit {
    override fun invoke() {
        onEvent(SavedRoutesEvent.DeleteClicked(route.id))
    }
}
