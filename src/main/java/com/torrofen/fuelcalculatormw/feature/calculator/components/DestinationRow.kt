/*
 * Lays out one destination entry as a district picker followed by move-up, move-down and remove
 * buttons. Each button only forwards to a caller callback, and the row holds no state of its own.
 * The caller decides which moves are allowed through canMoveUp and canMoveDown, and it owns the
 * list that the callbacks change.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry

/** One destination: its district picker (labelled one-based) with move and remove buttons. */
@Composable
fun DestinationRow(
    index: Int,
    entry: DestinationEntry,
    onDistrictSelected: (String) -> Unit,
    onRemove: () -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    modifier: Modifier = Modifier,
    error: String? = null,
) {
    // Top alignment keeps the icon buttons level with the text field when an error line under the
    // picker makes it taller.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // weight(1f) gives the picker all the width the three icon buttons leave, so a zero-based
        // index of 0 reads "Destination 1" across most of the row.
        DistrictSelector(
            label = "Destination ${index + 1}",
            selectedDistrictName = entry.district,
            onDistrictSelected = onDistrictSelected,
            error = error,
            modifier = Modifier.weight(1f),
        )
        // A false flag greys the button out but keeps its slot, so the buttons don't shift between
        // rows.
        IconButton(onClick = onMoveUp, enabled = canMoveUp) {
            Icon(Icons.Default.ArrowUpward, contentDescription = "Move destination up")
        }
        IconButton(onClick = onMoveDown, enabled = canMoveDown) {
            Icon(Icons.Default.ArrowDownward, contentDescription = "Move destination down")
        }
        // Remove has no enabled flag, so every row, even a lone one, offers removal, and any
        // minimum-count rule has to sit in the onRemove handler.
        IconButton(onClick = onRemove) {
            Icon(Icons.Default.Close, contentDescription = "Remove destination")
        }
    }
}
