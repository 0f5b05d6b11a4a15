/*
 * Bundles one theme variant's colours with a dark flag, so government calculator components read
 * every colour from a single value.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.government.components

import androidx.compose.ui.graphics.Color

data class GovernmentPalette(
    val page: Color,
    val surface: Color,
    val field: Color,
    val emerald: Color,
    val emeraldSoft: Color,
    val emeraldDeep: Color,
    val text: Color,
    val secondary: Color,
    val muted: Color,
    val border: Color,
    val brightBorder: Color,
    val isDark: Boolean
)
