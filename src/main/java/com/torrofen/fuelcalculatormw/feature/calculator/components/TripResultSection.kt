/*
 * Lays out one calculation result as two cards in a full-width column; the fuel card receives the
 * whole result, while the route card receives only its segment list and calculation mode.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType

/**
 * Fuel summary card followed by the route breakdown card.
 */
@Composable
fun TripResultSection(
    result: FuelCalculationResult,
    fuelType: FuelType,
    localRunningLitresAsEntered: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this column, not to either card.
    Column(modifier = modifier.fillMaxWidth()) {
        FuelResultCard(result, fuelType, localRunningLitresAsEntered)
        // A fresh Modifier with a 20dp top gap separates this card from the fuel card.
        RouteBreakdownCard(
            segments = result.segmentBreakdown,
            calculationMode = result.calculationMode,
            modifier = Modifier.padding(top = 20.dp),
        )
    }
}
