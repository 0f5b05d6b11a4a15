package com.torrofen.fuelcalculatormw.feature.calculator.custom

import androidx.compose.ui.graphics.Color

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
