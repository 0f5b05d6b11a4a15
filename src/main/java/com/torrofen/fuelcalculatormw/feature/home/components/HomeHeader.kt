package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.runtime.Composable
import com.torrofen.fuelcalculatormw.core.designsystem.FuelAppTopBar

/** The dashboard's title row: the shared top bar with its default title and subtitle. */
@Composable
fun HomeHeader() {
    FuelAppTopBar()
}
