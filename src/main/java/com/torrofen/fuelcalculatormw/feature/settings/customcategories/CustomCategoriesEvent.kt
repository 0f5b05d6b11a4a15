/*
 * Models every user action the custom-categories screen can send as one sealed set of values,
 * grouped into main-list actions, restoring examples and editor input; payload-free actions are
 * data objects, and a `when` over the interface can be exhaustive.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

/** UI events for the custom-categories screen. */
sealed interface CustomCategoriesEvent {
    // Main list
    data class DeleteClicked(val id: Long) : CustomCategoriesEvent
    /**
     * Carries no id, so the category to delete must come from state kept since the matching
     * DeleteClicked.
     */
    data object DeleteConfirmed : CustomCategoriesEvent
    data object DeleteDismissed : CustomCategoriesEvent
    data class MoveUp(val id: Long) : CustomCategoriesEvent
    data class MoveDown(val id: Long) : CustomCategoriesEvent
    /**
     * Carries both the row id and the new state, unlike the editor toggle, which applies to the
     * category being edited.
     */
    data class ActiveStatusToggled(val id: Long, val isActive: Boolean) : CustomCategoriesEvent
    data object AddClicked : CustomCategoriesEvent
    data class EditClicked(val id: Long) : CustomCategoriesEvent

    // Restore examples
    data object RestoreExamplesClicked : CustomCategoriesEvent
    data object RestoreExamplesConfirmed : CustomCategoriesEvent
    data object RestoreExamplesDismissed : CustomCategoriesEvent

    // Editor
    data class ActiveToggleChanged(val value: Boolean) : CustomCategoriesEvent
    /**
     * Values arrive as raw text, so empty or non-numeric input reaches the handler unparsed.
     */
    data class MinimumCcChanged(val value: String) : CustomCategoriesEvent
    data class MaximumCcChanged(val value: String) : CustomCategoriesEvent
    data class NoUpperLimitToggled(val value: Boolean) : CustomCategoriesEvent
    data class ConsumptionChanged(val value: String) : CustomCategoriesEvent
    data class NameChanged(val value: String) : CustomCategoriesEvent
    data class DescriptionChanged(val value: String) : CustomCategoriesEvent
    data object SaveClicked : CustomCategoriesEvent
    data object EditorDismissed : CustomCategoriesEvent
}
