/*
 * Renders a settings card that lists custom consumption categories, with Add and Reset buttons
 * below the list. Each row's callbacks close over that category's id, so the caller receives ids
 * rather than list positions and makes every state change itself. Rows appear in the order the
 * list is given.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.EmptyStateCard
import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.feature.settings.SettingsPrimaryButton
import com.torrofen.fuelcalculatormw.feature.settings.SettingsSectionCard

/**
 * Holds no state: every user action goes out through a lambda, and the section only changes when
 * the caller passes a new categories list.
 */
@Composable
fun CustomCategoriesSection(
    categories: List<CustomConsumptionCategory>,
    onAddClicked: () -> Unit,
    onEditClicked: (Long) -> Unit,
    onDeleteClicked: (Long) -> Unit,
    onActiveToggled: (Long, Boolean) -> Unit,
    onMoveUp: (Long) -> Unit,
    onMoveDown: (Long) -> Unit,
    onRestoreExamplesClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsSectionCard(
        title = "Custom Consumption Standards",
        subtitle = "Distance-based categories for your own vehicles",
        icon = Icons.Default.Tune,
        accent = Color(0xFF2F8F46),
        modifier = modifier,
    ) {
        // An empty list shows a placeholder card instead of the column, but the button row below
        // still renders, so Add and Reset stay reachable.
        if (categories.isEmpty()) {
            EmptyStateCard(
                title = "No custom categories yet",
                description = "Add a category or restore the example set below.",
                icon = Icons.Default.Tune,
            )
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Move flags come from position: with three categories, index 0 gets canMoveUp
                // false and index 2 (equal to lastIndex) gets canMoveDown false, while a single
                // category gets both false.
                categories.forEachIndexed { index, category ->
                    CustomCategoryCard(
                        category = category,
                        canMoveUp = index > 0,
                        canMoveDown = index < categories.lastIndex,
                        onEdit = { onEditClicked(category.id) },
                        onDelete = { onDeleteClicked(category.id) },
                        onActiveToggled = { enabled -> onActiveToggled(category.id, enabled) },
                        onMoveUp = { onMoveUp(category.id) },
                        onMoveDown = { onMoveDown(category.id) },
                    )
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both buttons use weight 1f, so they split the row width equally.
            SettingsPrimaryButton(
                text = "Add",
                onClick = onAddClicked,
                accentColor = Color(0xFF2F8F46),
                modifier = Modifier.weight(1f),
            )
            OutlinedButton(
                onClick = onRestoreExamplesClicked,
                modifier = Modifier.weight(1f),
            ) {
                // Despite the short label, this button calls onRestoreExamplesClicked, the same
                // action the empty-state text calls restoring the example set.
                Text("Reset")
            }
        }
    }
}
