/*
 * Holds one composable body for an information panel. It shows an info icon next to a column with
 * a title, two fuel-consumption rates split by engine size, and a note that the rates can be
 * changed per vehicle. The lambda's receiver is ColumnScope, so it can only be invoked where a
 * ColumnScope is available, such as a card's content slot. Every colour is onSecondaryContainer,
 * which suits a secondaryContainer surface.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ConsumptionInfoContents
{

internal val defaultConsumptionRates: @Composable (ColumnScope.() -> Unit) = @Composable
{
    // Top alignment keeps the icon level with the title rather than centred against the four
    // stacked lines.
    Row(modifier
            = Modifier.padding(all = 16.dp), horizontalArrangement
            = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // A null description makes the icon decorative for accessibility, so screen readers rely
        // on the text that follows.
        Icon(imageVector = Icons.Default.Info, contentDescription = null, tint
                = MaterialTheme.colorScheme.onSecondaryContainer)
        Column(modifier
                = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            Text(text = "Default Consumption Rates", color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.titleMedium)
            // The 8dp top gaps set the title and the closing note apart. The 2dp gap below keeps
            // the two rate lines together. By the wording, exactly 3000 cc falls under the second
            // rate.
            Text(text = "Below 3000 cc: 7.14 km/L", modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.bodyMedium)
            Text(text = "3000 cc and above: 5.00 km/L", modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.bodyMedium)
            Text(text = "You can change these values per vehicle in Settings.", modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
}
