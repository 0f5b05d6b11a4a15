/*
 * Draws a full-width row of equally wide pills, one per RouteType entry, and reports a tap through
 * onRouteTypeSelected. The caller owns the selection. This code only compares each entry with
 * selectedRouteType, so the highlight moves only when the caller passes a new value back in.
 * Background and label colors ease toward their targets over 220 ms. Border, icon, icon tint and
 * font weight switch at once.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingFlat
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.feature.calculator.RouteType

/**
 * Pill selector with one entry per [RouteType]; the selected pill is highlighted
 * and shows a check icon.
 */
@Composable
fun GovernmentRouteTypeSelector(
    selectedRouteType: RouteType,
    onRouteTypeSelected: (RouteType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every color below comes from this palette, so restyling the selector means changing the
    // palette, not this code.
    val colors = governmentPalette()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.field, RoundedCornerShape(16.dp))
            .padding(4.dp),
    ) {
        // Pills follow the declaration order of RouteType. Each pill has weight 1f, so N entries
        // each get 1/N of the width left after the outer 4 dp padding.
        RouteType.entries.forEach { type ->
            val isSelected = type == selectedRouteType
            // When the selection changes, the old pill fades from emeraldDeep to surface while the
            // new pill fades the other way. Both animations run at the same time.
            val containerColor by animateColorAsState(
                targetValue = if (isSelected) colors.emeraldDeep else colors.surface,
                animationSpec = tween(durationMillis = 220),
                label = "routeTypePillBackground",
            )
            // The label color animates on the same 220 ms timing as the background, so text and
            // fill change together.
            val labelColor by animateColorAsState(
                targetValue = if (isSelected) colors.text else colors.secondary,
                animationSpec = tween(durationMillis = 220),
                label = "routeTypePillContent",
            )
            // Because indication is null, tapping shows no ripple. The animated background is the
            // only visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            // The border color is not animated. It jumps between brightBorder and the 70% alpha
            // border while the fill is still fading.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(containerColor)
                    .border(
                        width = 1.dp,
                        color = if (isSelected) colors.brightBorder else colors.border.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(12.dp),
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onRouteTypeSelected(type) },
                    )
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = when {
                            // The check icon replaces the route icon whenever a pill is selected,
                            // so the route-specific icon shows only on unselected pills.
                            isSelected -> Icons.Default.Check
                            // Any entry other than OneWay gets the Replay icon and the "Return to
                            // start" label.
                            type == RouteType.OneWay -> Icons.AutoMirrored.Filled.TrendingFlat
                            else -> Icons.Default.Replay
                        },
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = if (isSelected) colors.emeraldSoft else colors.muted,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The one-way label holds a newline, so it always renders on two lines. Center
                    // alignment keeps both lines centered in the pill.
                    Text(
                        text = if (type == RouteType.OneWay) "End at final\ndestination" else "Return to start",
                        style = MaterialTheme.typography.labelLarge,
                        color = labelColor,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
