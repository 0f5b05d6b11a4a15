/*
 * Holds three Compose colors as one value, with equality by content.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.ui.graphics.Color

internal data class HistoryModeColors(
    val accent: Color,
    val soft: Color,
    val border: Color,
)
