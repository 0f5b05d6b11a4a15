/*
 * Holds the logbook screen state and turns user events into repository calls. The init block
 * collects the repository's entries into a single StateFlow. onEvent edits the form fields,
 * filters and delete target in that state, and it routes save and delete to coroutines on
 * viewModelScope. One-off confirmations and delete failures go out on a separate SharedFlow, while
 * save failures go into formError. Edit mode depends on editingEntryId: editEntry sets it from
 * the loaded entries, saveEntry reads it to pick update or insert, and clearForm resets it.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry
import com.torrofen.fuelcalculatormw.domain.repository.LogbookRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LogbookViewModel(
    private val repository: LogbookRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(LogbookUiState())
    val uiState: StateFlow<LogbookUiState> = _uiState.asStateFlow()

    /**
     * With extraBufferCapacity 1, tryEmit can park one message while a collector is busy. If
     * nothing is collecting, the message is simply dropped, so confirmations are never replayed to
     * later subscribers.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    init {
        // Each emission from entries replaces the entry list. The first emission also turns off
        // isLoading, so the screen shows loading until the repository produces a list, even an
        // empty one.
        viewModelScope.launch {
            repository.entries.collect { entries ->
                _uiState.update { state ->
                    state.copy(entries = entries, isLoading = false)
                }
            }
        }
    }

    fun onEvent(event: LogbookEvent) {
        when (event) {
            LogbookEvent.AddEntryClicked -> {
                // Opening the form for a new entry keeps any field values already in state. It
                // only hides a stale error, and editingEntryId is left as it is.
                _uiState.update { it.copy(showEntryForm = true, formError = null) }
            }

            is LogbookEvent.EditClicked -> editEntry(event.id)
            is LogbookEvent.CompleteClicked -> editEntry(event.id)
            // Dismissing discards all typed values and leaves edit mode. The next AddEntryClicked
            // therefore starts from blank fields.
            LogbookEvent.FormDismissed -> _uiState.update { it.clearForm() }
            is LogbookEvent.VehicleNumberPlateChanged -> {
                // Plates are stored uppercased as typed. Trimming happens only when saving.
                updateForm { it.copy(vehicleNumberPlate = event.value.uppercase()) }
            }

            is LogbookEvent.OpeningMileageChanged -> {
                updateForm { it.copy(openingMileage = event.value.onlyMileageCharacters()) }
            }

            is LogbookEvent.ClosingMileageChanged -> {
                updateForm { it.copy(closingMileage = event.value.onlyMileageCharacters()) }
            }

            is LogbookEvent.StartLocationChanged -> updateForm { it.copy(startLocation = event.value) }
            is LogbookEvent.DestinationChanged -> updateForm { it.copy(destination = event.value) }
            is LogbookEvent.TripPurposeChanged -> updateForm { it.copy(tripPurpose = event.value) }
            is LogbookEvent.FuelUsedLitresChanged -> {
                updateForm { it.copy(fuelUsedLitres = event.value.onlyMileageCharacters()) }
            }

            is LogbookEvent.FuelCostChanged -> {
                updateForm { it.copy(fuelCost = event.value.onlyMileageCharacters()) }
            }

            is LogbookEvent.NotesChanged -> updateForm { it.copy(notes = event.value) }
            is LogbookEvent.VehicleFilterChanged -> {
                // Filter changes go straight to state without clearing formError, unlike the
                // form edits routed through updateForm.
                _uiState.update { it.copy(vehicleFilter = event.value) }
            }

            is LogbookEvent.StatusFilterChanged -> {
                _uiState.update { it.copy(statusFilter = event.value) }
            }

            LogbookEvent.SaveClicked -> saveEntry()
            is LogbookEvent.DeleteClicked -> {
                // This only records which entry the user is asking about. Nothing is deleted until
                // DeleteConfirmed reads this id.
                _uiState.update { it.copy(deletingEntryId = event.id) }
            }

            LogbookEvent.DeleteDismissed -> _uiState.update { it.copy(deletingEntryId = null) }
            LogbookEvent.DeleteConfirmed -> deleteEntry()
        }
    }

    // Any form edit also clears the current validation error.
    private fun updateForm(transform: (LogbookUiState) -> LogbookUiState) {
        _uiState.update { transform(it).copy(formError = null) }
    }

    private fun saveEntry() {
        // Validation and the entry built later both use this snapshot, so edits made while the
        // save coroutine runs are not included.
        val state = _uiState.value
        val openingMileage = state.openingMileage.toDoubleOrNull()
        val closingMileage = state.closingMileage.toDoubleOrNull()
        val fuelUsedLitres = state.fuelUsedLitres.toDoubleOrNull()
        val fuelCost = state.fuelCost.toDoubleOrNull()
        // Checks run in order and only the first failure is reported. For example, a blank plate
        // hides an invalid mileage. Closing mileage is optional; when it parses, it may equal but
        // not fall below the opening mileage.
        val validationMessage = when {
            state.vehicleNumberPlate.isBlank() -> "Enter the vehicle number plate."
            openingMileage == null -> "Enter a valid opening mileage."
            // Here openingMileage is already known to be non-null, because the earlier branch
            // returned for null.
            closingMileage != null && closingMileage < openingMileage -> {
                "Closing mileage must be greater than opening mileage."
            }

            state.startLocation.isBlank() -> "Enter the starting location."
            state.tripPurpose.isBlank() -> "Enter the trip purpose."
            else -> null
        }

        if (validationMessage != null) {
            _uiState.update { it.copy(formError = validationMessage) }
            return
        }

        // The snapshot already passed validation, so the requireNotNull below cannot fail for
        // openingMileage.
        viewModelScope.launch {
            try {
                val now = System.currentTimeMillis()
                // The entry being edited is looked up in the snapshot's list. If that id is no
                // longer listed, existing is null and the entry goes through save with id 0 and a
                // fresh createdAt.
                val existing = state.editingEntryId?.let { id ->
                    state.entries.firstOrNull { it.id == id }
                }
                val entry = LogbookEntry(
                    id = existing?.id ?: 0,
                    vehicleNumberPlate = state.vehicleNumberPlate.trim(),
                    openingMileage = requireNotNull(openingMileage),
                    closingMileage = closingMileage,
                    startLocation = state.startLocation.trim(),
                    destination = state.destination.trim(),
                    tripPurpose = state.tripPurpose.trim(),
                    fuelUsedLitres = fuelUsedLitres,
                    fuelCost = fuelCost,
                    notes = state.notes.trim().takeIf { it.isNotBlank() },
                    createdAt = existing?.createdAt ?: now,
                    updatedAt = now,
                )

                // The same existing check chooses both the repository call and the confirmation
                // text below.
                if (existing == null) {
                    repository.save(entry)
                } else {
                    repository.update(entry)
                }

                // The form is closed only after the repository call returns. On an exception the
                // form stays open with its values, and the catch block shows an error.
                _uiState.update { it.clearForm() }
                _messages.tryEmit(
                    if (existing == null) {
                        "Logbook entry saved."
                    } else {
                        "Logbook entry updated."
                    },
                )
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to save logbook entry", ex)
                _uiState.update {
                    it.copy(formError = "Could not save this logbook entry. Please try again.")
                }
            }
        }
    }

    private fun editEntry(id: Long) {
        // An unknown id does nothing, so the form does not open.
        val entry = _uiState.value.entries.firstOrNull { it.id == id } ?: return
        _uiState.update { state ->
            state.copy(
                showEntryForm = true,
                editingEntryId = entry.id,
                vehicleNumberPlate = entry.vehicleNumberPlate,
                openingMileage = entry.openingMileage.toFormText(),
                closingMileage = entry.closingMileage?.toFormText().orEmpty(),
                startLocation = entry.startLocation,
                destination = entry.destination,
                tripPurpose = entry.tripPurpose,
                fuelUsedLitres = entry.fuelUsedLitres?.toFormText().orEmpty(),
                fuelCost = entry.fuelCost?.toFormText().orEmpty(),
                notes = entry.notes.orEmpty(),
                formError = null,
            )
        }
    }

    private fun deleteEntry() {
        // A confirm with no pending delete target is ignored.
        val entryId = _uiState.value.deletingEntryId ?: return
        viewModelScope.launch {
            try {
                repository.delete(entryId)
                _uiState.update { it.copy(deletingEntryId = null) }
                _messages.tryEmit("Logbook entry deleted.")
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to delete logbook entry", ex)
                // The target is cleared on failure too, so the confirmation closes. The error goes
                // through messages, not formError.
                _uiState.update { it.copy(deletingEntryId = null) }
                _messages.tryEmit("Could not delete this logbook entry. Please try again.")
            }
        }
    }

    /**
     * Resets every form field and edit mode. It keeps entries, filters, isLoading and
     * deletingEntryId.
     */
    private fun LogbookUiState.clearForm(): LogbookUiState {
        return copy(
            showEntryForm = false,
            editingEntryId = null,
            vehicleNumberPlate = "",
            openingMileage = "",
            closingMileage = "",
            startLocation = "",
            destination = "",
            tripPurpose = "",
            fuelUsedLitres = "",
            fuelCost = "",
            notes = "",
            formError = null,
        )
    }
}

/** Keep only characters that can form a valid mileage number (digits and a decimal point). */
private fun String.onlyMileageCharacters(): String = buildString {
    this@onlyMileageCharacters.forEachIndexed { index, char ->
        if (char.isDigit() || (char == '.' && this@onlyMileageCharacters.indexOf('.') == index)) {
            append(char)
        }
    }
}

/**
 * Whole numbers show without ".0", so 150.0 becomes "150" while 150.5 stays "150.5".
 */
private fun Double.toFormText(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()

private const val TAG = "LogbookViewModel"
