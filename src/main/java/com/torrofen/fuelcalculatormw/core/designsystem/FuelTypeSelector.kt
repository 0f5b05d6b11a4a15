package com.torrofen.fuelcalculatormw.core.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.FuelType

/** One chip per FuelType, in declaration order; tapping a chip, even the selected one, reports it. */
@Composable
fun FuelTypeSelector(
    selectedFuelType: FuelType,
    onFuelTypeSelected: (FuelType) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        FuelType.entries.forEach { fuelType ->
            FilterChip(
                selected = fuelType == selectedFuelType,
                onClick = { onFuelTypeSelected(fuelType) },
                label = { Text(fuelType.name) },
                leadingIcon = { Icon(Icons.Default.LocalGasStation, contentDescription = null) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
