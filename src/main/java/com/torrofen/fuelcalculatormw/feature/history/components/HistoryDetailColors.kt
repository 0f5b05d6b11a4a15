/*
 * Groups four Compose colors into one immutable value, compared by content.
 */
package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.ui.graphics.Color

internal data class HistoryDetailColors(
    val accent: Color,
    val deep: Color,
    val soft: Color,
    val border: Color,
)
