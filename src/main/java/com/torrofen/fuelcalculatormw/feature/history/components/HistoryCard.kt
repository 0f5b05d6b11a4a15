/*
 * Draws one saved calculation as a tappable card in the history list. From top to bottom it shows
 * a mode badge with the date, the route text, pills for fuel type, category and trip end, the
 * total litres, the estimated cost, and a row with View Details and delete buttons. HistoryCard
 * picks one HistoryModeColors set from the record's mode and hands it to every private piece, so
 * all mode tints on a card come from a single palette. The card body and View Details both call
 * onClick, while only the trash icon calls onDelete. Dark styling is judged from the theme
 * background's luminance.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torrofen.fuelcalculatormw.core.common.formatDateAndTime
import com.torrofen.fuelcalculatormw.core.common.formatLitres
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.feature.history.historyCategoryLabel
import com.torrofen.fuelcalculatormw.feature.history.historyCostText
import com.torrofen.fuelcalculatormw.feature.history.historyRoutePreview
import com.torrofen.fuelcalculatormw.feature.history.historyStandardSupportText

/**
 * The icon's contentDescription is null because the "View Details" text beside it already names
 * the button for screen readers.
 */
internal val viewDetailsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Visibility, contentDescription = null, modifier = Modifier.size(17.dp))
    Text("View Details", modifier = Modifier.padding(start = 6.dp), fontWeight = FontWeight.Bold)
}

/**
 * This icon has its own contentDescription because the IconButton that hosts it has no visible
 * text for accessibility services to read.
 */
internal val deleteHistoryCardIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Delete,
        contentDescription = "Delete this calculation",
        tint = MaterialTheme.colorScheme.error,
    )
}

@Composable
fun HistoryCard(
    record: CalculationHistoryRecord,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The palette is worked out once per composition here and passed down, so the badge, route
    // box, pills and cost box all share the same mode colours.
    val colors = historyModeColors(record.calculationMode)
    val cardShape = RoundedCornerShape(22.dp)
    // The same source is handed to the Card below, which lets this function watch the card's
    // pressed state. remember keeps it across recompositions; a fresh source each time would lose
    // the press being tracked.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The card shrinks to 99.2% while pressed and springs back on release. For example, a
    // 360dp-wide card loses about 2.9dp of width, roughly 1.4dp on each side around its centre.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.992f else 1f,
        label = "historyCardScale"
    )

    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .scale(scale),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isHistoryComponentDark()) 0.dp else 3.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.14f)
        ),
        interactionSource = interactionSource
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the badge all the width the date does not need, so a long mode
                // label wraps or ellipsizes inside the badge instead of pushing the date off the
                // row.
                StandardBadge(
                    record = record,
                    colors = colors,
                    modifier = Modifier.weight(1f)
                )

                Text(
                    text = formatDateAndTime(record.createdAt),
                    modifier = Modifier.padding(start = 10.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
                )
            }

            RoutePreview(
                routeText = historyRoutePreview(record),
                colors = colors
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The fuel type pill shows the enum constant's name exactly as declared and keeps
                // its natural width. The category pill next to it takes the rest of the row.
                HistoryInfoPill(
                    text = record.fuelType.name,
                    colors = colors,
                    modifier = Modifier
                )

                HistoryInfoPill(
                    text = historyCategoryLabel(record),
                    colors = colors,
                    modifier = Modifier.weight(1f)
                )
            }

            // returnToOrigin is the only input here, and it chooses between the two fixed trip-end
            // labels.
            HistoryInfoPill(
                text = if (record.returnToOrigin) {
                    "Return route"
                } else {
                    "Ends at final destination"
                },
                colors = colors,
                modifier = Modifier.fillMaxWidth()
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 42dp circle filled with the accent colour at 14% alpha sits behind a
                // full-strength accent pump icon, which keeps the icon visible on the pale fill.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .background(
                            color = colors.accent.copy(alpha = 0.14f),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.LocalGasStation,
                        contentDescription = null,
                        tint = colors.accent,
                        modifier = Modifier.size(23.dp)
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 11.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The line is held to one row with an ellipsis, so a long formatted litre
                    // figure cannot grow the card's height.
                    Text(
                        text = "${formatLitres(record.totalFuelLitres)} LITRES",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.ExtraBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineSmall.copy(fontSize = 26.sp)
                    )

                    Text(
                        text = "Total fuel required",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // The cost box uses the palette's soft fill and border, with the same 14dp shape for
            // both, so the border follows the rounded background exactly.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colors.soft,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = colors.border,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 13.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Estimated Cost",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )

                Text(
                    text = historyCostText(record),
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button calls the same onClick as the card body, so tapping it or the card
                // opens the same thing. A 999dp radius is larger than half of any button height,
                // which turns the shape into a full pill.
                Button(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.accent
                    ),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 9.dp),
                    content = viewDetailsButtonContent
                )

                // The delete icon only reports onDelete. Any confirmation, such as
                // DeleteHistoryRecordDialog, is left to the caller.
                IconButton(onClick = onDelete, content = deleteHistoryCardIcon)
            }
        }
    }
}

/**
 * The badge's icon is chosen by mode. The when has no else branch, so adding another
 * CalculationMode value stops this from compiling until an icon is mapped for it.
 */
@Composable
private fun StandardBadge(
    record: CalculationHistoryRecord,
    colors: HistoryModeColors,
    modifier: Modifier = Modifier
) {
    val icon: ImageVector = when (record.calculationMode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> Icons.Filled.AccountBalance
        CalculationMode.CUSTOM_STANDARD -> Icons.Filled.Tune
    }

    Row(
        modifier = modifier
            .background(
                color = colors.soft,
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 1.dp,
                color = colors.border,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 10.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconBubble(
            icon = icon,
            colors = colors
        )

        Column(
            modifier = Modifier.padding(start = 9.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The mode label may use two lines, but the support text below it is capped at one,
            // which limits how tall the badge can grow.
            Text(
                text = record.calculationMode.label,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelLarge
            )

            Text(
                text = historyStandardSupportText(record),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
            )
        }
    }
}

/**
 * Draws a 30dp solid accent circle with a white 17dp icon. White is fixed rather than themed
 * because the background is always the strong accent colour.
 */
@Composable
private fun IconBubble(
    icon: ImageVector,
    colors: HistoryModeColors
) {
    Box(
        modifier = Modifier
            .size(30.dp)
            .background(
                color = colors.accent,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(17.dp)
        )
    }
}

/**
 * Shows the route text in a soft box with no line limit, so a long multi-stop route wraps in full.
 * In dark themes the fill drops to 65% alpha so it blends with the dark surface.
 */
@Composable
private fun RoutePreview(
    routeText: String,
    colors: HistoryModeColors
) {
    Text(
        text = routeText,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.soft.copy(
                    alpha = if (isHistoryComponentDark()) 0.65f else 1f
                ),
                shape = RoundedCornerShape(14.dp)
            )
            .border(
                width = 1.dp,
                color = colors.border,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp)
    )
}

/**
 * The caller's modifier is applied before background and border, so a weight or fillMaxWidth set
 * by the caller widens the pill's drawn background too, not just its layout slot. Text is capped
 * at two lines with an ellipsis.
 */
@Composable
private fun HistoryInfoPill(
    text: String,
    colors: HistoryModeColors,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.34f),
                shape = RoundedCornerShape(999.dp)
            )
            .border(
                width = 1.dp,
                color = colors.border.copy(alpha = 0.55f),
                shape = RoundedCornerShape(999.dp)
            )
            .padding(horizontal = 10.dp, vertical = 7.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp)
    )
}

/**
 * Returns the accent, soft and border colours for a mode. The accent is the same in light and dark
 * themes; only soft and border switch on darkMode. Because this is composable, the choice is
 * redone on recomposition and follows theme changes.
 */
@Composable
private fun historyModeColors(mode: CalculationMode): HistoryModeColors {
    val darkMode = isHistoryComponentDark()

    return when (mode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> {
            HistoryModeColors(
                accent = Color(0xFF0F9F82),
                soft = if (darkMode) {
                    Color(0xFF12342D)
                } else {
                    Color(0xFFE5F7EE)
                },
                border = if (darkMode) {
                    Color(0xFF1F6657)
                } else {
                    Color(0xFFB7E5D0)
                }
            )
        }

        CalculationMode.CUSTOM_STANDARD -> {
            HistoryModeColors(
                accent = Color(0xFF2F8F46),
                soft = if (darkMode) {
                    Color(0xFF10251C)
                } else {
                    Color(0xFFEAF6E9)
                },
                border = if (darkMode) {
                    Color(0xFF2D5A3C)
                } else {
                    Color(0xFFC7E3C4)
                }
            )
        }
    }
}

/**
 * The theme counts as dark when the background's relative luminance is below 0.5. A black
 * background gives 0 and counts as dark; a white one gives 1 and counts as light. This follows the
 * app's MaterialTheme rather than any system setting.
 */
@Composable
private fun isHistoryComponentDark(): Boolean {
    return MaterialTheme.colorScheme.background.luminance() < 0.5f
}
