/*
 * Picks one of two fixed colour sets for the custom calculator screen from the current Material
 * theme's background luminance. Because customPalette reads MaterialTheme.colorScheme, it must be
 * called from composable code, and a theme change recomposes its callers with the other set.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.custom

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

// Theme-dependent colors used by the custom calculator screen.
internal data class CustomPalette(
    val page: Color,
    val surface: Color,
    val field: Color,
    val accent: Color,
    val accentSoft: Color,
    val accentDeep: Color,
    val text: Color,
    val secondary: Color,
    val muted: Color,
    val border: Color,
    val brightBorder: Color,
    val isDark: Boolean,
)

// Dark variant when the theme background is dark, as the screen decides its page colour.
@Composable
internal fun customPalette(): CustomPalette =
    if (MaterialTheme.colorScheme.background.luminance() < 0.5f) {
        /**
         * Arguments are positional in constructor order, page through brightBorder, so swapping
         * two shifts colours silently; a background with luminance 0.3 lands here with isDark
         * true.
         */
        CustomPalette(
            Color(0xFF06111A), Color(0xFF0B1B26), Color(0xFF0A1620), Color(0xFF0EA5E9),
            Color(0xFF38BDF8), Color(0xFF0C3A52), Color(0xFFF2F9FF), Color(0xFFB4C6D3),
            Color(0xFF7890A0), Color(0xFF1E3A4D), Color(0xFF22B8F0), true
        )
    } else {
        // Reached when luminance is 0.5 or more, such as a white background at 1.0.
        CustomPalette(
            Color(0xFFF4F8FA), Color(0xFFFFFFFF), Color(0xFFEAF2F7), Color(0xFF0369A1),
            Color(0xFF0284C7), Color(0xFFDCEFFA), Color(0xFF0F2230), Color(0xFF4A6070),
            Color(0xFF7A8E9C), Color(0xFFC6DCE8), Color(0xFF0284C7), false
        )
    }
