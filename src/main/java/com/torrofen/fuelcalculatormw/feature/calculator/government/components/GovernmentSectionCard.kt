/*
 * Supplies the shared visual pieces of the government calculator: a section card, a group title
 * and a gradient header, each taking its colours from governmentPalette() during composition. The
 * card frames caller content under an icon badge and a title. The title and the header take no
 * callbacks and hold no state. In dark mode the card has no shadow and a slightly more see-through
 * surface.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Card used by every section of the government calculator: an icon badge, a title, an optional
 * subtitle and the section content below them.
 */
@Composable
fun GovernmentSectionCard(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The palette is read once and used for every colour below, so the whole card follows one
    // theme.
    val palette = governmentPalette()
    // The surface alpha is 0.90 in dark mode and 0.98 in light mode, so a little of the page shows
    // through. The border is softened to 65% alpha in both modes.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = palette.surface.copy(alpha = if (palette.isDark) 0.90f else 0.98f),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (palette.isDark) 0.dp else 3.dp),
        border = BorderStroke(1.dp, palette.border.copy(alpha = 0.65f)),
    ) {
        // The column sets no arrangement, so the 14 dp spacer is the only gap between header and
        // content, and the content's own children get no added spacing.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 34 dp emeraldDeep circle holds the 18 dp icon, which leaves an 8 dp margin on
                // each side.
                Box(
                    modifier = Modifier.size(34.dp).background(palette.emeraldDeep, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon has no description because the title beside it names the section.
                    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = palette.emeraldSoft)
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text = title,
                        color = palette.text,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null subtitle skips the line entirely, so the header stays one line tall.
                    if (subtitle != null) {
                        Text(text = subtitle, color = palette.muted, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            // This fixed 14 dp gap is the only thing separating the header from the content.
            Spacer(modifier = Modifier.height(14.dp))
            content()
        }
    }
}

/** Bold group label shown above a run of section cards. */
@Composable
fun GovernmentSectionTitle(label: String) {
    // The 8 dp top padding opens space between this label and the card above it.
    Text(
        text = label,
        modifier = Modifier.padding(top = 8.dp),
        color = governmentPalette().text,
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
    )
}

/** Gradient header naming the calculation standard used by this screen. */
@Composable
fun GovernmentHeaderCard() {
    val palette = governmentPalette()
    // Padding comes after the background, so it insets the content while the gradient still fills
    // the full 20 dp rounded shape. The gradient runs left to right from emeraldDeep to emerald.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(listOf(palette.emeraldDeep, palette.emerald)),
                RoundedCornerShape(20.dp),
            )
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon has no description because the title text says which standard the screen uses.
        Icon(Icons.Default.AccountBalance, contentDescription = null, tint = palette.emeraldSoft)
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(
                text = "MW Government Rates",
                color = palette.text,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // The subtitle uses the palette's secondary colour, so it reads as quieter than the
            // title above it.
            Text(
                text = "Official district route values and vehicle consumption standards",
                color = palette.secondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
