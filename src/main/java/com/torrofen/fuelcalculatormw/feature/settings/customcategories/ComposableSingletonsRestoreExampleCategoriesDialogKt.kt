package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Holds the dialog's static slot contents as single lambda instances, so each recomposition
 * receives the same reference instead of a new lambda.
 */
internal object ComposableSingletonsRestoreExampleCategoriesDialogKt {
    private val titleLambda: @Composable () -> Unit = {
        Text(text = "Restore Example Categories?")
    }

    private val messageLambda: @Composable () -> Unit = {
        Text(
            text = "This replaces every current custom consumption category with the example set (Motorcycle, Small Vehicle, Medium Vehicle, Large Vehicle, Heavy Vehicle). " +
                "This cannot be undone."
        )
    }

    /**
     * RowScope receiver matches the confirm and dismiss button content slots; error color marks
     * restoring as destructive, since it replaces all custom categories irreversibly.
     */
    private val restoreButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Restore", color = MaterialTheme.colorScheme.error)
    }

    private val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    /**
     * Getters return the stored instances, never fresh lambdas.
     */
    fun getTitleLambda(): @Composable () -> Unit = titleLambda
    fun getMessageLambda(): @Composable () -> Unit = messageLambda
    fun getRestoreButtonLambda(): @Composable RowScope.() -> Unit = restoreButtonLambda
    fun getCancelButtonLambda(): @Composable RowScope.() -> Unit = cancelButtonLambda
}
