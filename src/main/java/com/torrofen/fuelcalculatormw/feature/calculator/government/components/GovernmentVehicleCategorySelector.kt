/*
 * Draws a two-option picker for vehicle engine-capacity category, with one card per category laid
 * out side by side. The selector holds no state of its own. The caller passes selectedCategory,
 * gets the tapped category back through onCategorySelected, and recomposes with the new value.
 * Each card works out its selected flag by comparing against its own fixed category, then animates
 * border, fill, icon colour and elevation over 220 ms whenever that flag flips. Rate texts arrive
 * already formatted and are shown with a km/L suffix.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory

/**
 * Public entry point. Both rate strings are passed straight through to their cards, so any
 * rounding or localisation must happen before this call.
 */
@Composable
fun GovernmentVehicleCategorySelector(
    selectedCategory: VehicleCategory,
    onCategorySelected: (VehicleCategory) -> Unit,
    below3000RateText: String,
    aboveOrEqual3000RateText: String,
    modifier: Modifier = Modifier,
) {
    GovernmentSectionCard(
        title = "Vehicle Category",
        icon = Icons.Default.DirectionsCar,
        modifier = modifier,
        subtitle = "Select vehicle engine capacity",
    ) {
        // Each card gets weight(1f), so the two split the row width equally after the 12 dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The selected flag is true only when selectedCategory equals this card's constant.
            // The click lambda reports that constant rather than toggling, so tapping an already
            // selected card sends the same value again.
            GovernmentVehicleCard(
                category = VehicleCategory.BELOW_3000_CC,
                rateText = below3000RateText,
                icon = Icons.Default.DirectionsCar,
                selected = selectedCategory == VehicleCategory.BELOW_3000_CC,
                onClick = { onCategorySelected(VehicleCategory.BELOW_3000_CC) },
                modifier = Modifier.weight(1f),
            )

            // Same pattern for the second category. A selectedCategory matching neither constant
            // leaves both cards unselected.
            GovernmentVehicleCard(
                category = VehicleCategory.ABOVE_OR_EQUAL_3000_CC,
                rateText = aboveOrEqual3000RateText,
                icon = Icons.Default.LocalShipping,
                selected = selectedCategory == VehicleCategory.ABOVE_OR_EQUAL_3000_CC,
                onClick = { onCategorySelected(VehicleCategory.ABOVE_OR_EQUAL_3000_CC) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * One selectable option card. Everything it shows depends only on its parameters and the palette,
 * so a change to the selected flag is the only thing that starts the animations.
 */
@Composable
private fun GovernmentVehicleCard(
    category: VehicleCategory,
    rateText: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = governmentPalette()
    // All four animations share the same 220 ms tween, so they move together. When unselected, the
    // border is palette.border at 70% alpha; when selected, it switches to the full brightBorder.
    val borderColor by animateColorAsState(
        targetValue = if (selected) palette.brightBorder else palette.border.copy(alpha = 0.7f),
        animationSpec = tween(durationMillis = 220),
        label = "governmentVehicleBorder",
    )
    val containerColor by animateColorAsState(
        targetValue = if (selected) {
            // The selected fill depends on theme: with isDark true it is emeraldDeep at alpha
            // 0.78, and otherwise it is fully opaque.
            palette.emeraldDeep.copy(alpha = if (palette.isDark) 0.78f else 1f)
        } else {
            palette.field
        },
        animationSpec = tween(durationMillis = 220),
        label = "governmentVehicleContainer",
    )
    val iconColor by animateColorAsState(
        targetValue = if (selected) palette.emeraldSoft else palette.muted,
        animationSpec = tween(durationMillis = 220),
        label = "governmentVehicleIcon",
    )
    // The animated value, between 0 dp and 6 dp, feeds defaultElevation below, so the selected
    // card appears to lift.
    val elevation by animateDpAsState(
        targetValue = if (selected) 6.dp else 0.dp,
        animationSpec = tween(durationMillis = 220),
        label = "governmentVehicleElevation",
    )

    // The fixed 142 dp height gives both cards the same size whatever their text. selectable with
    // Role.RadioButton lets accessibility services announce each card as a radio option with its
    // selected state.
    Card(
        modifier = modifier
            .height(142.dp)
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // The outer Box lets the check badge overlay the bottom of the card without moving the
        // column's content.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // contentDescription is null, so the icon is treated as decorative and the label
                // text carries the meaning.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = iconColor,
                )

                Spacer(Modifier.height(12.dp))

                Text(
                    text = category.label,
                    color = palette.text,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // rateText is shown as given with " km/L" appended; for example, "8.5" becomes
                // "8.5 km/L".
                Text(
                    text = "$rateText km/L",
                    modifier = Modifier.padding(top = 4.dp),
                    color = palette.secondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // The badge is added or removed at once, unlike the colours and elevation, which
            // animate.
            if (selected) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp)
                        .size(22.dp)
                        .background(palette.emeraldSoft, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint is a fixed colour rather than a palette entry, so it stays the same
                    // in both themes against the emeraldSoft circle.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier.size(15.dp),
                        tint = Color(0xFF013629),
                    )
                }
            }
        }
    }
}
