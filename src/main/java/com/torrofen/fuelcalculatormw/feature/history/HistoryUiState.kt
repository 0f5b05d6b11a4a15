/*
 * Holds the history screen's state, keeping selection and pending deletion as ids that are matched
 * against the current records on each read.
 */
package com.torrofen.fuelcalculatormw.feature.history

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord

data class HistoryUiState(
    val records: List<CalculationHistoryRecord> = emptyList(),
    val isLoading: Boolean = true,
    val selectedRecordId: Long? = null,
    val deletingRecordId: Long? = null,
    val showClearConfirmDialog: Boolean = false,
) {
    /**
     * Null when no id is set or the record has left the list.
     */
    val selectedRecord: CalculationHistoryRecord?
        get() = records.firstOrNull { it.id == selectedRecordId }

    val deletingRecord: CalculationHistoryRecord?
        get() = records.firstOrNull { it.id == deletingRecordId }
}
