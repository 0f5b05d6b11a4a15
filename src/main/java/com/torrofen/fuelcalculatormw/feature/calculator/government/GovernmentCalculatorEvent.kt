package com.torrofen.fuelcalculatormw.feature.calculator.government

import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * Represents the events that can be triggered by the user in the Government Calculator screen.
 */
sealed interface GovernmentCalculatorEvent {

    /**
     * Triggered when the user selects the starting district for the trip.
     * @property district The name of the selected district.
     */
    data class StartingDistrictSelected(val district: String) : GovernmentCalculatorEvent

    /**
     * Updates the selected district for a specific destination row.
     * @property id The unique identifier of the destination row.
     * @property district The name of the selected destination district.
     */
    data class DestinationDistrictSelected(
        val id: String,
        val district: String
    ) : GovernmentCalculatorEvent

    /**
     * Updates the selected vehicle category.
     * @property category The selected [VehicleCategory].
     */
    data class VehicleCategorySelected(val category: VehicleCategory) : GovernmentCalculatorEvent

    /**
     * Updates the selected fuel type.
     * @property fuelType The selected [FuelType].
     */
    data class FuelTypeSelected(val fuelType: FuelType) : GovernmentCalculatorEvent

    /**
     * Removes a specific destination row from the route builder.
     * @property id The unique identifier of the destination to remove.
     */
    data class RemoveDestination(val id: String) : GovernmentCalculatorEvent

    /**
     * Moves a destination row up in the list (reordering).
     * @property id The unique identifier of the destination to move up.
     */
    data class MoveDestinationUp(val id: String) : GovernmentCalculatorEvent

    /**
     * Moves a destination row down in the list (reordering).
     * @property id The unique identifier of the destination to move down.
     */
    data class MoveDestinationDown(val id: String) : GovernmentCalculatorEvent

    /**
     * Adds a new destination row to the route builder.
     */
    data object AddDestination : GovernmentCalculatorEvent

    /**
     * Updates the selected route type.
     * @property routeType The selected [RouteType].
     */
    data class RouteTypeSelected(val routeType: RouteType) : GovernmentCalculatorEvent

    /**
     * Toggles whether to include additional local running fuel in the calculation.
     * @property include True to include local running, false otherwise.
     */
    data class IncludeLocalRunningToggled(val include: Boolean) : GovernmentCalculatorEvent

    /**
     * Updates the manually entered local running fuel litres.
     * @property value The amount of fuel in litres (String).
     */
    data class LocalRunningLitresChanged(val value: String) : GovernmentCalculatorEvent

    /**
     * Updates the note for the local running fuel.
     * @property value The text note entered by the user.
     */
    data class LocalRunningNoteChanged(val value: String) : GovernmentCalculatorEvent

    /**
     * Triggers the fuel calculation based on the current inputs.
     */
    data object CalculateFuelClicked : GovernmentCalculatorEvent

    /**
     * Opens the dialog to save the current calculation as a named route.
     */
    data object SaveRouteClicked : GovernmentCalculatorEvent

    /**
     * Updates the name of the route being saved.
     * @property value The name entered by the user.
     */
    data class SaveRouteNameChanged(val value: String) : GovernmentCalculatorEvent

    /**
     * Confirms the save action.
     */
    data object SaveRouteConfirmed : GovernmentCalculatorEvent

    /**
     * Dismisses the save route dialog without saving.
     */
    data object SaveRouteDialogDismissed : GovernmentCalculatorEvent
}
