/*
 * Turns the saved calculation history into screen state and applies the user's choices to it. On
 * creation it reports a view event and starts collecting the repository's records into uiState.
 * After that, onEvent either changes state flags directly or starts a delete or clear through the
 * repository. Success or failure then comes back as state updates plus a one-off message on
 * messages.
 */
package com.torrofen.fuelcalculatormw.feature.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.data.sync.NoopUsageEventReporter
import com.torrofen.fuelcalculatormw.data.sync.UsageEventReporter
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "HistoryViewModel"

class HistoryViewModel(
    private val historyRepository: CalculationHistoryRepository,
    private val usageEventReporter: UsageEventReporter = NoopUsageEventReporter,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState: StateFlow<HistoryUiState> = _uiState.asStateFlow()

    /**
     * With one slot of extra buffer, tryEmit can post a message without suspending while a
     * collector is still busy with the previous one. If that slot is already full, tryEmit returns
     * false and the new message is dropped.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    init {
        // The report runs in its own coroutine, so it cannot hold up the record collection started
        // next.
        viewModelScope.launch {
            usageEventReporter.report("history_viewed")
        }
        viewModelScope.launch {
            // Every emission replaces the whole list and clears isLoading, so later deletes or
            // clears show up here rather than being patched into the list by hand.
            historyRepository.historyRecords.collect { records: List<CalculationHistoryRecord> ->
                _uiState.update {
                    it.copy(
                        records = records,
                        isLoading = false,
                    )
                }
            }
        }
    }

    fun onEvent(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.RecordSelected ->
                _uiState.update { it.copy(selectedRecordId = event.id) }
            HistoryEvent.DetailsDismissed ->
                _uiState.update { it.copy(selectedRecordId = null) }
            is HistoryEvent.DeleteClicked ->
                _uiState.update { it.copy(deletingRecordId = event.id) }
            HistoryEvent.DeleteDismissed ->
                _uiState.update { it.copy(deletingRecordId = null) }
            // Deletes whatever id DeleteClicked stored. If no id is pending, nothing happens.
            HistoryEvent.DeleteConfirmed ->
                _uiState.value.deletingRecordId?.let(::deleteRecord)
            HistoryEvent.ClearHistoryClicked ->
                _uiState.update { it.copy(showClearConfirmDialog = true) }
            HistoryEvent.ClearHistoryDismissed ->
                _uiState.update { it.copy(showClearConfirmDialog = false) }
            HistoryEvent.ClearHistoryConfirmed ->
                clearHistory()
        }
    }

    /**
     * Once the repository delete succeeds, the confirm state is cleared. The selection is cleared
     * only when it was the deleted record: selecting 5 and deleting 5 clears it, while deleting 7
     * keeps 5.
     */
    private fun deleteRecord(id: Long) {
        viewModelScope.launch {
            try {
                historyRepository.delete(id)
                _uiState.update {
                    it.copy(
                        deletingRecordId = null,
                        selectedRecordId =
                            if (it.selectedRecordId == id) null else it.selectedRecordId,
                    )
                }
            } catch (error: Exception) {
                Log.e(TAG, "Failed to delete history record", error)
                // Closing the confirm state even on failure keeps the dialog from staying stuck
                // open.
                _uiState.update { it.copy(deletingRecordId = null) }
                _messages.tryEmit("Could not delete this record. Please try again.")
            }
        }
    }

    /**
     * The cleared list comes from the collector, so this only resets the selection, the pending
     * delete and the dialog.
     */
    private fun clearHistory() {
        viewModelScope.launch {
            try {
                historyRepository.clearAll()
                _uiState.update {
                    it.copy(
                        selectedRecordId = null,
                        deletingRecordId = null,
                        showClearConfirmDialog = false,
                    )
                }
                _messages.tryEmit("History cleared.")
            } catch (error: Exception) {
                Log.e(TAG, "Failed to clear history", error)
                // The selection is kept on failure because the records may still exist.
                _uiState.update { it.copy(showClearConfirmDialog = false) }
                _messages.tryEmit("Could not clear history. Please try again.")
            }
        }
    }
}
