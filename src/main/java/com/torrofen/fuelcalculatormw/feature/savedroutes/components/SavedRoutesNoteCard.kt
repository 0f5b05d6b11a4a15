/*
 * Shows a fixed note in a tinted card: an info icon beside small text that tells users which parts
 * of a route are saved and which are chosen again in the calculator. It takes no data, only an
 * optional modifier, keeps no state and has no actions.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A short note on how saved routes are used, shown below the list. */
@Composable
fun SavedRoutesNoteCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(Modifier.padding(16.dp)) {
            // contentDescription is null because the icon only decorates the sentence beside it,
            // so accessibility services read the text alone.
            Icon(
                Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // The Row sets no spacing, so this 10 dp start padding is the only gap between the
            // icon and the text.
            Text(
                text = "Saved routes keep only the start, destinations and route type. " +
                    "Fuel type, vehicle and prices are chosen again in the calculator.",
                modifier = Modifier.padding(start = 10.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
