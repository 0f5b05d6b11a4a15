/*
 * Lists the actions the saved routes screen can report, in three flows: rename, delete and use a
 * route. Each flow starts with an event carrying a route id; the later events in that flow carry
 * no id.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator

/** User actions on the saved routes screen. */
sealed interface SavedRoutesEvent {
    data class RenameClicked(val id: Long) : SavedRoutesEvent
    data class RenameTextChanged(val value: String) : SavedRoutesEvent
    data object RenameConfirmed : SavedRoutesEvent
    data object RenameDismissed : SavedRoutesEvent
    data class DeleteClicked(val id: Long) : SavedRoutesEvent
    data object DeleteConfirmed : SavedRoutesEvent
    data object DeleteDismissed : SavedRoutesEvent
    data class UseRouteClicked(val id: Long) : SavedRoutesEvent
    data class CalculatorChosenForRoute(val target: TargetCalculator) : SavedRoutesEvent
    data object UseRouteChoiceDismissed : SavedRoutesEvent
}
