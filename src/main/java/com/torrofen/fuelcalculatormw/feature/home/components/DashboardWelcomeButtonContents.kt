/*
 * Supplies three RowScope composable lambdas that fit a Material3 Button's content slot. Each one
 * draws a small leading icon followed by a bold label with start padding. The icons have null
 * descriptions, so the label alone names the action for accessibility services. Callers pass one
 * of these lambdas as a button's content.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object DashboardWelcomeButtonContents
{

internal val governmentCalculatorButton: @Composable (RowScope.() -> Unit) = @Composable
{
    Icon(imageVector = Icons.Default.AccountBalance, contentDescription = null, modifier
            = Modifier.size(size = 18.dp))
    Text(text = "Malawi Government Rates Calculator", modifier
            = Modifier.padding(start = 8.dp), fontWeight = FontWeight.Bold)
}

internal val customCalculatorButton: @Composable (RowScope.() -> Unit) = @Composable
{
    Icon(imageVector = Icons.Default.Tune, contentDescription = null, modifier
            = Modifier.size(size = 18.dp))
    Text(text = "Custom Calculator", modifier = Modifier.padding(start = 8.dp), fontWeight = FontWeight.Bold)
}

// This confirmation button uses a 17dp icon and a 6dp gap, slightly tighter than the 18dp icon and
// 8dp gap of the two calculator buttons.
internal val gotItButton: @Composable (RowScope.() -> Unit) = @Composable
{
    Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier
            = Modifier.size(size = 17.dp))
    Text(text = "Got it", modifier = Modifier.padding(start = 6.dp), fontWeight = FontWeight.Bold)
}
}
