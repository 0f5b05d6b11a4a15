package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * Selector for the route type, allowing the user to choose between a one-way trip and a round trip.
 *
 * @param selectedRouteType The currently selected [RouteType].
 * @param onRouteTypeSelected Callback triggered when a new type is selected.
 * @param modifier Modifier for this component.
 */
@Composable
fun RouteTypeSelector(
    selectedRouteType: RouteType,
    onRouteTypeSelected: (RouteType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Buttons follow the declaration order of RouteType, so reordering the enum entries reorders
    // the buttons on screen.
    val routeTypes = RouteType.entries.toList()
    SingleChoiceSegmentedButtonRow(modifier = modifier.fillMaxWidth()) {
        // The index and the total count give each button its segment shape, with rounded outer
        // corners only on the first and last buttons.
        routeTypes.forEachIndexed { index, type ->
            SegmentedButton(
                selected = type == selectedRouteType,
                onClick = { onRouteTypeSelected(type) },
                shape = SegmentedButtonDefaults.itemShape(
                    index = index,
                    count = routeTypes.size
                )
            ) {
                // Only OneWay gets its own label. Every other RouteType value shows "Return to
                // start", so a new enum entry would silently reuse that label.
                Text(
                    text = if (type == RouteType.OneWay) {
                        "End at final destination"
                    } else {
                        "Return to start"
                    }
                )
            }
        }
    }
}
