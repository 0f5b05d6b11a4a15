/*
 * Holds the logbook screen's state as one immutable value, with entries, raw form text, filters
 * and the pending delete target. The derived properties are recomputed from the current copy on
 * each read.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry

data class LogbookUiState(
    val entries: List<LogbookEntry> = emptyList(),
    val isLoading: Boolean = true,
    val showEntryForm: Boolean = false,
    val editingEntryId: Long? = null,
    val vehicleNumberPlate: String = "",
    val openingMileage: String = "",
    val closingMileage: String = "",
    val startLocation: String = "",
    val destination: String = "",
    val tripPurpose: String = "",
    val fuelUsedLitres: String = "",
    val fuelCost: String = "",
    val notes: String = "",
    val vehicleFilter: String = "",
    val statusFilter: LogbookStatusFilter = LogbookStatusFilter.All,
    val formError: String? = null,
    val deletingEntryId: Long? = null
) {
    val isEditing: Boolean
        get() = editingEntryId != null

    /**
     * Null when no delete is pending or the id isn't among the loaded entries.
     */
    val deletingEntry: LogbookEntry?
        get() = entries.firstOrNull { it.id == deletingEntryId }

    /**
     * An entry must pass both filters; a blank vehicle filter matches everything, and plate
     * matching is a case-insensitive substring test.
     */
    val filteredEntries: List<LogbookEntry>
        get() = entries.filter { entry ->
            val vehicleMatches = vehicleFilter.isBlank() ||
                entry.vehicleNumberPlate.contains(vehicleFilter, ignoreCase = true)
            val statusMatches = when (statusFilter) {
                LogbookStatusFilter.All -> true
                LogbookStatusFilter.Incomplete -> entry.isIncomplete
                LogbookStatusFilter.Completed -> !entry.isIncomplete
            }
            vehicleMatches && statusMatches
        }

    val calculatedKilometres: Double?
        get() {
            val opening = openingMileage.toDoubleOrNull()
            val closing = closingMileage.toDoubleOrNull()
            // For example, 1200 and 1350.5 give 150.5; unparsable text or a closing below the
            // opening gives null.
            return if (opening != null && closing != null && closing >= opening) closing - opening else null
        }
}
