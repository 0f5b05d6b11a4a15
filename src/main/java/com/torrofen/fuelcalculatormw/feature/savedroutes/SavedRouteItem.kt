/*
 * Draws one row of a lazy list of saved routes. The index picks a route from the list, and the
 * card's use, rename and delete actions each send an event with that route's id to the shared
 * handler.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.feature.savedroutes.components.SavedRouteCard

internal class SavedRouteItem(
    private val items: List<SavedRoute>,
    private val onEvent: (SavedRoutesEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, so this list has to match the item count given to the
        // lazy list.
        val route = items[index]
        SavedRouteCard(
            route = route,
            onUse = { onEvent(SavedRoutesEvent.UseRouteClicked(route.id)) },
            onRename = { onEvent(SavedRoutesEvent.RenameClicked(route.id)) },
            onDelete = { onEvent(SavedRoutesEvent.DeleteClicked(route.id)) },
            modifier =
                Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 7.dp,
                ),
        )
    }
}
