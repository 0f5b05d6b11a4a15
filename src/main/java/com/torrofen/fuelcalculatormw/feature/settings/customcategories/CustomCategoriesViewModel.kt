/*
 * Keeps the custom cc-range consumption categories in sync with the repository and drives the
 * add/edit editor, the delete confirmation and the restore-examples dialog through one immutable
 * UI state. The init block collects repository.observeAll() for the ViewModel's lifetime, so the
 * displayed list always comes from the repository; writes never patch the list locally and only
 * show up once the repository emits again. UI actions arrive through onEvent, which either edits
 * form state directly or hands off to a private handler. Each handler reads the current state,
 * then launches the repository write in viewModelScope. One-off feedback text goes out on the
 * messages flow.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.data.sync.NoopUsageEventReporter
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.domain.repository.CustomConsumptionCategoryRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Orchestrates custom standard category management.
 */
class CustomCategoriesViewModel(
    private val repository: CustomConsumptionCategoryRepository,
    private val usageEventReporter: UsageEventReporter = NoopUsageEventReporter,
) : ViewModel() {

    /**
     * Holds the category list together with the editor's raw text fields and their errors;
     * isLoading becomes false on the first repository emission, even if that emission is an empty
     * list.
     */
    private val _uiState = MutableStateFlow(CustomCategoriesUiState())
    val uiState: StateFlow<CustomCategoriesUiState> = _uiState.asStateFlow()

    /**
     * tryEmit never suspends. With no collector the message is dropped, and with one undelivered
     * message already buffered a second tryEmit returns false and is lost.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    init {
        // Each emission replaces categories wholesale, so any change made by another writer also
        // appears here.
        viewModelScope.launch {
            repository.observeAll().collect { categories ->
                _uiState.update { it.copy(categories = categories, isLoading = false) }
            }
        }
    }

    /**
     * Each field-change event clears only its own field's error, so the other errors shown after a
     * failed save stay visible until those fields are edited or the form is saved again.
     */
    fun onEvent(event: CustomCategoriesEvent) {
        when (event) {
            CustomCategoriesEvent.AddClicked -> onAddClicked()
            is CustomCategoriesEvent.EditClicked -> onEditClicked(event.id)
            is CustomCategoriesEvent.NameChanged ->
                _uiState.update { it.copy(nameText = event.value, nameError = null) }
            is CustomCategoriesEvent.MinimumCcChanged ->
                _uiState.update { it.copy(minimumCcText = event.value, minimumCcError = null) }
            is CustomCategoriesEvent.MaximumCcChanged ->
                _uiState.update { it.copy(maximumCcText = event.value, maximumCcError = null) }
            is CustomCategoriesEvent.NoUpperLimitToggled ->
                _uiState.update { it.copy(noUpperLimit = event.value, maximumCcError = null) }
            is CustomCategoriesEvent.ConsumptionChanged ->
                _uiState.update { it.copy(consumptionText = event.value, consumptionError = null) }
            is CustomCategoriesEvent.DescriptionChanged ->
                _uiState.update { it.copy(descriptionText = event.value) }
            is CustomCategoriesEvent.ActiveToggleChanged ->
                _uiState.update { it.copy(activeToggle = event.value) }
            CustomCategoriesEvent.SaveClicked -> onSaveClicked()
            CustomCategoriesEvent.EditorDismissed ->
                _uiState.update { it.copy(showEditor = false) }
            is CustomCategoriesEvent.DeleteClicked ->
                _uiState.update { it.copy(deletingCategoryId = event.id) }
            CustomCategoriesEvent.DeleteConfirmed -> onDeleteConfirmed()
            CustomCategoriesEvent.DeleteDismissed ->
                _uiState.update { it.copy(deletingCategoryId = null) }
            is CustomCategoriesEvent.ActiveStatusToggled ->
                onActiveStatusToggled(event.id, event.isActive)
            is CustomCategoriesEvent.MoveUp -> onMove(event.id, -1)
            is CustomCategoriesEvent.MoveDown -> onMove(event.id, 1)
            CustomCategoriesEvent.RestoreExamplesClicked ->
                _uiState.update { it.copy(showRestoreExamplesDialog = true) }
            CustomCategoriesEvent.RestoreExamplesConfirmed -> onRestoreExamplesConfirmed()
            CustomCategoriesEvent.RestoreExamplesDismissed ->
                _uiState.update { it.copy(showRestoreExamplesDialog = false) }
        }
    }

    companion object {
        fun formatRate(value: Double): String = String.format(Locale.US, "%.2f", value)

        /**
         * A null maximum means the range has no upper limit.
         */
        fun rangesOverlap(aMin: Int, aMax: Int?, bMin: Int, bMax: Int?): Boolean {
            // Both ends are inclusive and a null end is treated as Int.MAX_VALUE. For example,
            // 0..125 and 125..open overlap because 125 <= 125, while 0..124 and 125..open do not.
            val aEnd = aMax ?: Int.MAX_VALUE
            val bEnd = bMax ?: Int.MAX_VALUE
            return aMin <= bEnd && bMin <= aEnd
        }
    }

    /**
     * Clears every form field and error so that no values from a previous edit leak into a new
     * category; new categories default to active.
     */
    private fun onAddClicked() {
        _uiState.update {
            it.copy(
                showEditor = true,
                editingCategoryId = null,
                nameText = "",
                minimumCcText = "",
                maximumCcText = "",
                noUpperLimit = false,
                consumptionText = "",
                descriptionText = "",
                activeToggle = true,
                nameError = null,
                minimumCcError = null,
                maximumCcError = null,
                consumptionError = null,
            )
        }
    }

    private fun onEditClicked(id: Long) {
        // Ids not in the loaded list are ignored and the editor stays closed.
        val category = _uiState.value.categories.firstOrNull { it.id == id } ?: return
        _uiState.update {
            it.copy(
                showEditor = true,
                editingCategoryId = category.id,
                nameText = category.name,
                minimumCcText = category.minimumCc.toString(),
                maximumCcText = category.maximumCc?.toString().orEmpty(),
                noUpperLimit = category.maximumCc == null,
                consumptionText = formatRate(category.consumptionKmPerLitre),
                descriptionText = category.description,
                activeToggle = category.isActive,
                nameError = null,
                minimumCcError = null,
                maximumCcError = null,
                consumptionError = null,
            )
        }
    }

    private fun onSaveClicked() {
        val state = _uiState.value
        val trimmedName = state.nameText.trim()
        // toIntOrNull rejects blanks, decimals and surrounding spaces, so " 125" or "1.5" both
        // count as invalid.
        val minimum = state.minimumCcText.toIntOrNull()
        // With the toggle on, whatever is left in the maximum field is ignored, even if it is not
        // a number.
        val maximum = if (state.noUpperLimit) null else state.maximumCcText.toIntOrNull()
        val consumption = state.consumptionText.toDoubleOrNull()

        val nameError = if (trimmedName.isBlank()) "Enter a category name" else null
        val minimumCcError = when {
            minimum == null -> "Enter a valid whole number"
            minimum < 0 -> "Minimum cc cannot be negative"
            else -> null
        }
        // The range comparison runs only when the minimum parsed. An equal pair such as 125..125
        // passes.
        val maximumCcError = when {
            state.noUpperLimit -> null
            maximum == null -> "Enter a valid whole number"
            minimum != null && maximum < minimum ->
                "Maximum cc must be greater than or equal to minimum cc"
            else -> null
        }
        val consumptionError = when {
            consumption == null || consumption.isNaN() || consumption.isInfinite() ->
                "Enter a valid number"
            consumption <= 0.0 -> "Consumption must be greater than zero"
            else -> null
        }
        // All four errors are written at once, and valid fields get null, so earlier errors on
        // fields now correct are cleared.
        val hasErrors = listOf(nameError, minimumCcError, maximumCcError, consumptionError)
            .any { it != null }
        if (hasErrors) {
            _uiState.update {
                it.copy(
                    nameError = nameError,
                    minimumCcError = minimumCcError,
                    maximumCcError = maximumCcError,
                    consumptionError = consumptionError,
                )
            }
            return
        }

        // A null minimum would already have set minimumCcError and returned, so this never throws.
        val savedMinimum = requireNotNull(minimum)
        // Overlap is allowed but noted in the confirmation message.
        val overlapsOtherCategory = state.categories.any { other ->
            other.id != state.editingCategoryId &&
                rangesOverlap(savedMinimum, maximum, other.minimumCc, other.maximumCc)
        }

        // A new category is sent with id 0L.
        val isNew = state.editingCategoryId == null
        val category = CustomConsumptionCategory(
            id = state.editingCategoryId ?: 0L,
            name = trimmedName,
            minimumCc = savedMinimum,
            maximumCc = maximum,
            consumptionKmPerLitre = requireNotNull(consumption),
            description = state.descriptionText.trim(),
            isActive = state.activeToggle,
            sortOrder = if (isNew) {
                state.categories.size
            } else {
                // For an edit, the category must still be in the loaded list; if it was removed
                // meanwhile the save is reported as failed, while a new category is appended by
                // taking the current size as its sort order.
                state.categories.firstOrNull { it.id == state.editingCategoryId }?.sortOrder ?: run {
                    // Because run is inline, this return leaves onSaveClicked itself: nothing is
                    // written and the editor stays open.
                    _messages.tryEmit("Could not save category. Please try again.")
                    return
                }
            },
        )

        // The editor closes only after the write succeeds; on failure it stays open with the typed
        // values intact so the user can retry.
        viewModelScope.launch {
            try {
                if (isNew) {
                    repository.insert(category)
                    usageEventReporter.report("custom_standard_created")
                } else {
                    repository.update(category)
                }
                _uiState.update { it.copy(showEditor = false) }
                // For example, an edit whose range overlaps another category yields "Category
                // updated. Its cc range overlaps with another category."
                val baseMessage = if (isNew) "Category added." else "Category updated."
                val message = if (overlapsOtherCategory) {
                    "$baseMessage Its cc range overlaps with another category."
                } else {
                    baseMessage
                }
                _messages.tryEmit(message)
            } catch (exception: Exception) {
                Log.e("CustomCategoriesVM", "Failed to save custom category", exception)
                _messages.tryEmit("Could not save category. Please try again.")
            }
        }
    }

    private fun onDeleteConfirmed() {
        // Does nothing unless a DeleteClicked set a pending id.
        val deletingId = _uiState.value.deletingCategoryId ?: return
        viewModelScope.launch {
            try {
                repository.delete(deletingId)
                // The row disappears through the observeAll collector, not through this update.
                _uiState.update { it.copy(deletingCategoryId = null) }
            } catch (exception: Exception) {
                Log.e("CustomCategoriesVM", "Failed to delete custom category", exception)
                // The confirmation is dismissed on failure as well, so retrying needs a new
                // DeleteClicked.
                _uiState.update { it.copy(deletingCategoryId = null) }
                _messages.tryEmit("Could not delete category. Please try again.")
            }
        }
    }

    private fun onActiveStatusToggled(id: Long, isActive: Boolean) {
        // Copies the loaded category, so every other field is written back as last observed.
        val category = _uiState.value.categories.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            try {
                repository.update(category.copy(isActive = isActive))
            } catch (exception: Exception) {
                Log.e("CustomCategoriesVM", "Failed to toggle custom category active status", exception)
                _messages.tryEmit("Could not update category. Please try again.")
            }
        }
    }

    /**
     * direction is -1 for up and +1 for down, relative to the current list order.
     */
    private fun onMove(id: Long, direction: Int) {
        val current = _uiState.value.categories
        val index = current.indexOfFirst { it.id == id }
        val target = index + direction
        // Moving the first item up gives target -1 and an unknown id gives index -1; both return
        // without a write.
        if (index < 0 || target < 0 || target >= current.size) return

        val reordered = current.toMutableList()
        // For [A, B, C] moving C up: removeAt(2) leaves [A, B], then add(1, C) gives [A, C, B].
        reordered.add(target, reordered.removeAt(index))
        viewModelScope.launch {
            try {
                // The complete id list in its new order is passed; the visible order changes only
                // when the repository emits.
                repository.reorder(reordered.map { it.id })
            } catch (exception: Exception) {
                Log.e("CustomCategoriesVM", "Failed to reorder custom categories", exception)
                _messages.tryEmit("Could not reorder categories. Please try again.")
            }
        }
    }

    /**
     * The dialog stays open until the restore finishes, then closes on success and failure alike.
     */
    private fun onRestoreExamplesConfirmed() {
        viewModelScope.launch {
            try {
                repository.restoreExampleCategories()
                _uiState.update { it.copy(showRestoreExamplesDialog = false) }
                _messages.tryEmit("Example categories restored.")
            } catch (exception: Exception) {
                Log.e("CustomCategoriesVM", "Failed to restore example categories", exception)
                _uiState.update { it.copy(showRestoreExamplesDialog = false) }
                _messages.tryEmit("Could not restore example categories. Please try again.")
            }
        }
    }
}
