/*
 * Events the history screen emits: opening or dismissing a record's details, plus
 * confirm-or-dismiss flows for deleting one record or clearing all.
 */
package com.torrofen.fuelcalculatormw.feature.history

sealed interface HistoryEvent {

    data class RecordSelected(val id: Long) : HistoryEvent
    data object DetailsDismissed : HistoryEvent

    data class DeleteClicked(val id: Long) : HistoryEvent
    data object DeleteDismissed : HistoryEvent
    /**
     * Carries no id, so the record to delete must be known from an earlier DeleteClicked.
     */
    data object DeleteConfirmed : HistoryEvent

    data object ClearHistoryClicked : HistoryEvent
    data object ClearHistoryDismissed : HistoryEvent
    data object ClearHistoryConfirmed : HistoryEvent
}
