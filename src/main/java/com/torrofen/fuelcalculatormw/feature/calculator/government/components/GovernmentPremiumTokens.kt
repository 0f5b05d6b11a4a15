/*
 * Defines the dark-variant colour constants and a composable that picks a dark or a light palette
 * from the current Material theme. The choice depends only on the theme background's luminance, so
 * the result follows whatever colour scheme the calling composition supplies.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

val GovernmentPageBackground = Color(0xFF020B0A)
val GovernmentSurface = Color(0xFF071513)
val GovernmentSurfaceHigh = Color(0xFF0B1D1A)
val GovernmentField = Color(0xFF081412)
val GovernmentEmerald = Color(0xFF10B981)
val GovernmentEmeraldSoft = Color(0xFF34D399)
val GovernmentEmeraldDeep = Color(0xFF063F31)
val GovernmentTextPrimary = Color(0xFFF4FFF9)
val GovernmentTextSecondary = Color(0xFFB8CBC4)
val GovernmentTextMuted = Color(0xFF78908A)
val GovernmentBorder = Color(0xFF1F473E)
val GovernmentBorderBright = Color(0xFF16D99A)

@Composable
fun governmentPalette(): GovernmentPalette {
    // Dark variant is chosen when the theme background is dark
    val isDark = MaterialTheme.colorScheme.background.luminance() < .5f
    return if (isDark) {
        GovernmentPalette(
            GovernmentPageBackground, GovernmentSurfaceHigh, GovernmentField,
            GovernmentEmerald, GovernmentEmeraldSoft, GovernmentEmeraldDeep, GovernmentTextPrimary,
            GovernmentTextSecondary, GovernmentTextMuted, GovernmentBorder, GovernmentBorderBright, true
        )
    } else {
        // Arguments are positional and must keep the constructor's order: page, surface, field,
        // emerald, emeraldSoft, emeraldDeep, text, secondary, muted, border, brightBorder.
        GovernmentPalette(
            Color(0xFFF5FAF7), Color(0xFFFFFFFF),
            Color(0xFFEAF6F0), Color(0xFF047857), Color(0xFF059669),
            Color(0xFFDDF4E8), Color(0xFF10241D), Color(0xFF4D625B),
            Color(0xFF788C85), Color(0xFFC4E3D3), Color(0xFF059669), false
        )
    }
}
