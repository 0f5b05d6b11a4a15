package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory

/** Immutable UI state for the Custom Categories screen and editor. */
data class CustomCategoriesUiState(
    // List state
    val categories: List<CustomConsumptionCategory> = emptyList(),
    val isLoading: Boolean = true,

    // Editor state
    val showEditor: Boolean = false,
    val editingCategoryId: Long? = null,
    val nameText: String = "",
    val minimumCcText: String = "",
    val maximumCcText: String = "",
    val noUpperLimit: Boolean = false,
    val consumptionText: String = "",
    val descriptionText: String = "",
    val activeToggle: Boolean = true,

    // Validation errors
    val nameError: String? = null,
    val minimumCcError: String? = null,
    val maximumCcError: String? = null,
    val consumptionError: String? = null,

    // Delete confirmation dialog
    val deletingCategoryId: Long? = null,

    // Restore examples dialog
    val showRestoreExamplesDialog: Boolean = false
)
