/*
 * Renders the Appearance settings card as a row of three tappable theme choices (System, Light,
 * Dark). The caller owns the current selection and receives taps through a callback. Each choice
 * is drawn by the private card below, which works out its colours from its option, whether it is
 * selected, and whether isSettingsDark() reports a dark settings screen.
 */
package com.torrofen.fuelcalculatormw.feature.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.feature.settings.SettingsSectionCard
import com.torrofen.fuelcalculatormw.feature.settings.ThemePreferenceOption
import com.torrofen.fuelcalculatormw.feature.settings.isSettingsDark

/**
 * Holds no state of its own. A tap only calls onOptionSelected, so the highlight moves only when
 * the caller passes a new selectedOption back in.
 */
@Composable
fun AppearanceSection(
    selectedOption: ThemePreferenceOption,
    onOptionSelected: (ThemePreferenceOption) -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsSectionCard(
        title = "Appearance",
        subtitle = "Choose how Fuel Calculator MW follows your device theme",
        icon = Icons.Default.Palette,
        accent = Color(0xFF536DFE),
        modifier = modifier
    ) {
        // Each card gets weight(1f), so the three share the width equally after the two 8dp gaps.
        // Top alignment keeps the cards' top edges level.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            ThemeOptionCard(
                option = ThemePreferenceOption.System,
                label = "System",
                icon = Icons.Default.PhoneAndroid,
                selected = selectedOption == ThemePreferenceOption.System,
                onClick = { onOptionSelected(ThemePreferenceOption.System) },
                modifier = Modifier.weight(1f)
            )
            ThemeOptionCard(
                option = ThemePreferenceOption.Light,
                label = "Light",
                icon = Icons.Default.LightMode,
                selected = selectedOption == ThemePreferenceOption.Light,
                onClick = { onOptionSelected(ThemePreferenceOption.Light) },
                modifier = Modifier.weight(1f)
            )
            ThemeOptionCard(
                option = ThemePreferenceOption.Dark,
                label = "Dark",
                icon = Icons.Default.DarkMode,
                selected = selectedOption == ThemePreferenceOption.Dark,
                onClick = { onOptionSelected(ThemePreferenceOption.Dark) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun ThemeOptionCard(
    option: ThemePreferenceOption,
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // As an expression, this when must cover every option, so adding a ThemePreferenceOption case
    // means adding a colour here. The Dark accent is the same colour as the section header's
    // accent.
    val accent = when (option) {
        ThemePreferenceOption.System -> Color(0xFF0F9F82)
        ThemePreferenceOption.Light -> Color(0xFFE2A72E)
        ThemePreferenceOption.Dark -> Color(0xFF536DFE)
    }
    // The fill alpha depends on both selection and theme. A selected card in dark mode uses the
    // accent at 0.24, and at 0.14 otherwise. An unselected card uses surfaceVariant at 0.28 in
    // dark mode and 0.45 in light.
    val background = if (selected) {
        accent.copy(alpha = if (isSettingsDark()) 0.24f else 0.14f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = if (isSettingsDark()) 0.28f else 0.45f)
    }
    // A selected card gets a strong accent border at 0.7 alpha, while the others get a faint
    // outline at 0.18, so the selected card stands out.
    val border = if (selected) accent.copy(alpha = 0.7f) else MaterialTheme.colorScheme.outline.copy(alpha = 0.18f)

    // Padding is applied after background, border and clickable. That way the fill, outline and
    // tap area all cover the padded content.
    Column(
        modifier = modifier
            .background(background, RoundedCornerShape(16.dp))
            .border(1.dp, border, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The icon has a null contentDescription because the label Text beside it already gives
        // the option its readable name.
        Icon(imageVector = icon, contentDescription = null, tint = accent)
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
