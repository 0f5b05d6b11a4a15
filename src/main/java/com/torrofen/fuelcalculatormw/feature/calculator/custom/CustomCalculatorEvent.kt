package com.torrofen.fuelcalculatormw.feature.calculator.custom

import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * User events for the custom calculator screen.
 */
sealed interface CustomCalculatorEvent {

    /** User selected a starting district. */
    data class StartingDistrictSelected(val district: String) : CustomCalculatorEvent

    /** User selected a district for a destination. */
    data class DestinationDistrictSelected(
        val id: String,
        val district: String
    ) : CustomCalculatorEvent

    /** User added a destination. */
    data object AddDestination : CustomCalculatorEvent

    /** User removed an existing destination. */
    data class RemoveDestination(val id: String) : CustomCalculatorEvent

    /** User moved a destination up. */
    data class MoveDestinationUp(val id: String) : CustomCalculatorEvent

    /** User moved a destination down. */
    data class MoveDestinationDown(val id: String) : CustomCalculatorEvent

    /** User selected a fuel type. */
    data class FuelTypeSelected(val fuelType: FuelType) : CustomCalculatorEvent

    /** User selected a custom category. */
    data class CustomCategorySelected(val categoryId: Long) : CustomCalculatorEvent

    /** User selected a route type. */
    data class RouteTypeSelected(val routeType: RouteType) : CustomCalculatorEvent

    /** User included or excluded local running. */
    data class IncludeLocalRunningToggled(val include: Boolean) : CustomCalculatorEvent

    /** User changed the local-running litres. */
    data class LocalRunningLitresChanged(val value: String) : CustomCalculatorEvent

    /** User changed the local-running note. */
    data class LocalRunningNoteChanged(val value: String) : CustomCalculatorEvent

    /** User asked to calculate fuel. */
    data object CalculateFuelClicked : CustomCalculatorEvent

    /** User clicked save route. */
    data object SaveRouteClicked : CustomCalculatorEvent

    /** User changed the saved-route name. */
    data class SaveRouteNameChanged(val value: String) : CustomCalculatorEvent

    /** User confirmed saving the route. */
    data object SaveRouteConfirmed : CustomCalculatorEvent

    /** User dismissed the save-route dialog. */
    data object SaveRouteDialogDismissed : CustomCalculatorEvent
}
