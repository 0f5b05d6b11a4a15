/*
 * Shows the settings block for choosing a default fuel type: a titled heading and a fuel type
 * selector below it. It holds no state of its own. The current choice comes in as a parameter and
 * each tap goes out through the callback, so the caller must store the new value and recompose for
 * the selection to change.
 */
package com.torrofen.fuelcalculatormw.feature.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.FuelTypeSelector
import com.torrofen.fuelcalculatormw.core.designsystem.SectionTitle
import com.torrofen.fuelcalculatormw.domain.model.FuelType

@Composable
fun PreferredFuelTypeSection(
    selectedFuelType: FuelType,
    onFuelTypeSelected: (FuelType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        SectionTitle(
            title = "Preferred Fuel Type",
            subtitle = "Used as the default fuel type when you start a new calculation.",
        )
        // A fresh Modifier sets the gap under the title, so the caller's modifier affects only the
        // outer Column.
        FuelTypeSelector(
            selectedFuelType = selectedFuelType,
            onFuelTypeSelected = onFuelTypeSelected,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
