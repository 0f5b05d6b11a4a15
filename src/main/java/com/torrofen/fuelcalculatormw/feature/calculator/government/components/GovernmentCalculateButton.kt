/*
 * Draws a full-width, 56 dp rounded bar with an emerald gradient, a calculator icon and the label
 * "Calculate Fuel", and forwards taps to onClick. All colors come from governmentPalette(). Its
 * isDark flag chooses the gradient's end color, and picks the ripple, icon and text colors
 * together so they stay matched.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun GovernmentCalculateButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = governmentPalette()
    // Remembered so the same interaction source survives recompositions and an in-progress press
    // ripple is not reset.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        palette.emerald,
                        if (palette.isDark) palette.emeraldDeep.copy(alpha = 0.95f) else palette.emeraldSoft,
                    ),
                )
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = if (palette.isDark) palette.text else Color.White),
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Calculate,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (palette.isDark) palette.text else Color.White,
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = "Calculate Fuel",
            color = if (palette.isDark) palette.text else Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
