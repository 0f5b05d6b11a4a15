/*
 * Draws one custom consumption category as a bordered card with two rows: details beside an active
 * switch, then a right-aligned row of move, edit and delete buttons. The card keeps no state of
 * its own; every interaction goes straight to a caller callback. The caller decides whether moving
 * is allowed by passing canMoveUp and canMoveDown, and the switch shows only what
 * category.isActive holds.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesViewModel.Companion.formatRate

/**
 * One category row: name, cc range, rate and description, an active switch and the move, edit and
 * delete actions. Moves that would pass either end of the list are disabled.
 */
@Composable
fun CustomCategoryCard(
    category: CustomConsumptionCategory,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onActiveToggled: (Boolean) -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
) {
    // End and bottom padding are smaller than start and top, on the sides next to the switch and
    // the icon buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.18f), RoundedCornerShape(16.dp))
            .padding(start = 14.dp, top = 10.dp, end = 6.dp, bottom = 4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column the width left after the switch, so a long name
            // wraps instead of pushing the switch out.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = category.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // The range label comes from the category, and the rate is formatted by the view
                // model's companion formatRate before " km/L" is appended.
                Text(
                    text = "${category.getCcRangeLabel()} · ${formatRate(category.consumptionKmPerLitre)} km/L",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // An empty or whitespace-only description is skipped, so no blank line appears.
                if (category.description.isNotBlank()) {
                    Text(text = category.description, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The new checked value goes straight to onActiveToggled. The switch changes visually
            // only once the caller supplies a category with an updated isActive.
            Switch(
                checked = category.isActive,
                onCheckedChange = onActiveToggled,
                modifier = Modifier.semantics { contentDescription = "Active ${category.name}" },
            )
        }
        // Each action's contentDescription includes the category name, so the same button on
        // different cards can be told apart.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // When canMoveUp is false the button is disabled and onMoveUp cannot fire; the down
            // button below works the same way with canMoveDown.
            IconButton(onClick = onMoveUp, enabled = canMoveUp) {
                Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Move ${category.name} up")
            }
            IconButton(onClick = onMoveDown, enabled = canMoveDown) {
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Move ${category.name} down")
            }
            // Edit and delete are always enabled. Delete calls onDelete directly, with no
            // confirmation inside this card.
            IconButton(onClick = onEdit) {
                Icon(Icons.Default.Edit, contentDescription = "Edit ${category.name}")
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete ${category.name}")
            }
        }
    }
}
