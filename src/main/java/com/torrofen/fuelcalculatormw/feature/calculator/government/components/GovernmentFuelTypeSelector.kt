/*
 * Draws a row of selectable cards, one for each FuelType entry, so the user can pick a fuel type
 * with colours taken from governmentPalette(). The caller owns the selection: a tap only reports
 * the card's fuel type through onFuelTypeSelected, and the highlight moves only when the caller
 * passes a new selectedFuelType back in. The selected and unselected looks change through 220 ms
 * animations of elevation, border colour and icon tint.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.FuelType

@Composable
fun GovernmentFuelTypeSelector(
    selectedFuelType: FuelType,
    onFuelTypeSelected: (FuelType) -> Unit,
    modifier: Modifier = Modifier
) {
    val palette = governmentPalette()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each card is built from the same selection test, so at most one card looks selected, and
        // none does if selectedFuelType matches no entry.
        FuelType.entries.forEach { fuelType ->
            val isSelected = fuelType == selectedFuelType
            // When the selection changes, elevation slides from its current value toward the new
            // target over 220 ms, for example from 0.dp to 4.dp on the card that has just been
            // chosen.
            val elevation by animateDpAsState(
                targetValue = if (isSelected) 4.dp else 0.dp,
                animationSpec = tween(220),
                label = "fuelTypeElevation"
            )
            // The border of an unselected card uses palette.border at 75% alpha, so it stays
            // fainter than the bright border on the selected card.
            val borderColor by animateColorAsState(
                targetValue = if (isSelected) palette.brightBorder else palette.border.copy(alpha = 0.75f),
                animationSpec = tween(220),
                label = "fuelTypeBorder"
            )

            val iconTint by animateColorAsState(
                targetValue = if (isSelected) palette.emeraldSoft else palette.muted,
                animationSpec = tween(220),
                label = "fuelTypeIconTint"
            )

            // weight(1f) splits the row's width equally after the 12 dp gaps. If FuelType has two
            // entries, a 360 dp row gives each card (360 − 12) / 2 = 174 dp.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onFuelTypeSelected(fuelType) },
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected) {
                        // A dark palette draws the selected card's background at 82% alpha, and a
                        // light palette draws it fully opaque.
                        palette.emeraldDeep.copy(alpha = if (palette.isDark) 0.82f else 1f)
                    } else {
                        palette.field
                    }
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                border = BorderStroke(1.dp, borderColor)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon has no content description because the text label below it names
                    // the card.
                    Icon(
                        imageVector = Icons.Default.LocalGasStation,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = iconTint
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Any entry other than FuelType.Petrol is labelled "Diesel".
                    Text(
                        text = if (fuelType == FuelType.Petrol) "Petrol" else "Diesel",
                        color = if (isSelected) palette.text else palette.secondary,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
