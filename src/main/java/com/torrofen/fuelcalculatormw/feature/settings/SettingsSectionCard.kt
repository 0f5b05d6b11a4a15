/*
 * Shared pieces for settings screens: a section card that puts an accent-tinted icon badge, a
 * title and a subtitle above caller content, a label and value row, and an accent-filled button.
 * The card and its badge both call isSettingsDark, which reads the current MaterialTheme
 * background. Switching colour scheme therefore changes the card's elevation and the badge's tint
 * strength together, without any flag being passed down. Each section supplies its own accent
 * colour, which the badge, its icon and any SettingsPrimaryButton inside can share.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Dark mode is judged from the theme's background luminance, not from the system setting, so an
 * in-app theme choice is respected.
 */
@Composable
fun isSettingsDark(): Boolean = MaterialTheme.colorScheme.background.luminance() < 0.5f

/** A titled settings card: a round accent-tinted icon badge, title and subtitle above the content. */
@Composable
fun SettingsSectionCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    accent: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the card always spans its parent's
    // width. In a dark theme it gets no elevation and shows its edge only through the 1dp outline
    // at 14% alpha. In a light theme it gets 3dp elevation as well as that outline.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isSettingsDark()) 0.dp else 3.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.14f)),
    ) {
        // spacedBy(14dp) puts a 14dp gap between the header row and each child that content()
        // emits, because content runs in this same Column.
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The badge is a 42dp circle filled with the accent colour at 24% alpha in a dark
                // theme and 14% in a light one. The icon on top is drawn in the full accent
                // colour.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .background(accent.copy(alpha = if (isSettingsDark()) 0.24f else 0.14f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription keeps the icon out of accessibility output; the
                    // title text beside it names the section.
                    Icon(imageVector = icon, contentDescription = null, tint = accent)
                }
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(text = title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // content runs with this Column as its receiver, so its ColumnScope modifiers such as
            // weight or align act within the card's padded column.
            content()
        }
    }
}

/** One label and value line; the value is end-aligned and may wrap. */
@Composable
fun SettingInfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Compose measures the unweighted value text first, then gives the label whatever width is
        // left. A long value therefore squeezes the label, which wraps inside the remaining space.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The 12dp start padding keeps a gap from the label. TextAlign.End right-aligns any
        // wrapped lines of the value.
        Text(
            text = value,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
        )
    }
}

/** A filled button in the section's accent colour with white text. */
@Composable
fun SettingsPrimaryButton(
    text: String,
    onClick: () -> Unit,
    accentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The content colour is fixed to white whatever the theme. The disabled colours stay at the
    // ButtonDefaults values.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = accentColor, contentColor = Color.White),
    ) {
        // The text takes its white colour from the Button's content colour, since no colour is set
        // here.
        Text(text = text, fontWeight = FontWeight.Bold)
    }
}
