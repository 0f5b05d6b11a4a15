/*
 * Supplies the text pieces of a confirmation dialog about replacing custom consumption categories
 * with an example set, one composable lambda per dialog slot for a caller to place.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RestoreExampleCategoriesDialogSlots {
    val title: @Composable () -> Unit = {
        Text(text = "Restore Example Categories?")
    }

    val message: @Composable () -> Unit = {
        Text(
            text = "This replaces every current custom consumption category with the example set (Motorcycle, Small Vehicle, Medium Vehicle, Large Vehicle, Heavy Vehicle). " +
                "This cannot be undone."
        )
    }

    /**
     * The RowScope receiver matches Material 3 button content slots; error coloring marks this as
     * the irreversible, replacing action.
     */
    val restoreButton: @Composable RowScope.() -> Unit = {
        Text(text = "Restore", color = MaterialTheme.colorScheme.error)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }
}
