/*
 * Defines the closed set of logbook-screen user actions (filters, per-entry actions, form field
 * edits and dialog choices), each carrying only the raw input or id it needs.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

/**
 * Being sealed, it lets a when over these events be exhaustive, so a new case must be handled
 * wherever one is used.
 */
sealed interface LogbookEvent {
    data class VehicleFilterChanged(val value: String) : LogbookEvent
    data class StatusFilterChanged(val value: LogbookStatusFilter) : LogbookEvent
    data object AddEntryClicked : LogbookEvent
    /**
     * Per-entry actions refer to an entry only by its Long id.
     */
    data class EditClicked(val id: Long) : LogbookEvent
    data class DeleteClicked(val id: Long) : LogbookEvent
    data class CompleteClicked(val id: Long) : LogbookEvent
    data class VehicleNumberPlateChanged(val value: String) : LogbookEvent
    data class TripPurposeChanged(val value: String) : LogbookEvent
    data class StartLocationChanged(val value: String) : LogbookEvent
    data class DestinationChanged(val value: String) : LogbookEvent
    /**
     * Numeric fields carry unparsed text, so any conversion happens where the event is consumed.
     */
    data class OpeningMileageChanged(val value: String) : LogbookEvent
    data class ClosingMileageChanged(val value: String) : LogbookEvent
    data class FuelUsedLitresChanged(val value: String) : LogbookEvent
    data class FuelCostChanged(val value: String) : LogbookEvent
    data class NotesChanged(val value: String) : LogbookEvent
    data object SaveClicked : LogbookEvent
    data object DeleteDismissed : LogbookEvent
    data object DeleteConfirmed : LogbookEvent
    data object FormDismissed : LogbookEvent
}
