/*
 * Lays out one saved route top to bottom in a padded column inside a bordered card, with the
 * actions in a row at the bottom. The card reads only the SavedRoute it is given and keeps no
 * state. Any change, such as a new name, must therefore come back through the caller, which
 * recomposes the card with a new route. All sizes, shapes and colours are fixed here, and only the
 * outer modifier can be adjusted.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute

/**
 * One saved route: its name, start, destinations in order and route type, with Use, Rename and
 * Delete actions; each action calls only its own callback.
 */
@Composable
fun SavedRouteCard(
    route: SavedRoute,
    onUse: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so a caller's padding
    // still applies to a full-width card. The outline colour is drawn at 14% alpha.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .14f)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Long names stop after two lines with an ellipsis, so a card's header never grows
            // past two lines.
            Text(
                text = route.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "Start: ${route.startingDistrict}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Destinations are joined with arrows in list order, so A, B and C read "Destinations:
            // A -> B -> C"; an empty list leaves only the label.
            Text(
                text = "Destinations: ${route.destinations.joinToString(" -> ")}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The pill is just a background and padding on the Text itself. A 999 dp corner radius
            // is larger than half the pill's height, so its ends come out fully round.
            Text(
                text = if (route.returnToOrigin) "Return to start" else "End at final destination",
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = .12f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Use Route takes weight 1, so it fills whatever width Rename and the delete icon
                // leave in the row.
                Button(
                    onClick = onUse,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(999.dp),
                ) { Text("Use Route", fontWeight = FontWeight.Bold) }
                TextButton(onClick = onRename) { Text("Rename") }
                // The icon has no visible label, so its content description is what accessibility
                // services read. The error tint sets it apart from the other two actions.
                IconButton(onClick = onDelete) {
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = "Delete route",
                        tint = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}
