/*
 * Checks the route form and turns its inputs into user-facing error messages, and also offers
 * helpers for reordering stops and naming a route. validateRouteForm builds a RouteValidation:
 * form-level errors for the starting district and the destination list, plus a map of per-row
 * errors keyed by entry id. firstRouteValidationMessage then picks one message from that result to
 * show.
 */
package com.torrofen.fuelcalculatormw.feature.calculator

const val SameStartingDestinationMessage =
    "Starting district and destination cannot be the same. Please choose a different destination."

/**
 * Each row is compared with the stop before it, and the first row with the starting district. For
 * example, start A with rows [A, B, B] flags row 0 with the same-start message and row 2 with the
 * previous-stop message.
 */
fun validateRouteForm(startingDistrict: String?, destinations: List<DestinationEntry>): RouteValidation {
    val startError = if (startingDistrict == null) "Select a starting district" else null
    val destError = when {
        destinations.isEmpty() -> "Add at least one destination"
        destinations.all { it.district == null } -> "Select at least one destination"
        else -> null
    }
    val perRow = buildMap {
        destinations.forEachIndexed { index, entry ->
            if (entry.district == null) {
                put(entry.id, "Select a destination")
            } else {
                // If the previous row is unset, prev is null, so no conflict is reported for this
                // row.
                val prev = if (index == 0) startingDistrict else destinations[index - 1].district
                val conflict = prev != null && prev == entry.district
                if (conflict) {
                    put(
                        entry.id,
                        if (index == 0) {
                            SameStartingDestinationMessage
                        } else {
                            "Destination cannot be the same as the previous stop"
                        },
                    )
                }
            }
        }
    }
    return RouteValidation(startError, destError, perRow)
}

/**
 * Priority is starting district, then the list error, then the first row error; buildMap keeps
 * insertion order, so that is the earliest flagged row.
 */
fun firstRouteValidationMessage(validation: RouteValidation): String? =
    validation.startingDistrictError
        ?: validation.destinationsError
        ?: validation.destinationErrors.values.firstOrNull()

fun validateLocalRunningLitres(includeLocalRunning: Boolean, text: String): String? {
    if (!includeLocalRunning) return null
    val value = text.toDoubleOrNull()
    // The blank check comes first, so empty or whitespace text gets its own message rather than
    // "Enter a valid number".
    return when {
        text.isBlank() -> "Enter local-running litres"
        value == null -> "Enter a valid number"
        value < 0 -> "Litres cannot be negative"
        else -> null
    }
}

/**
 * An unknown id or an out-of-range target returns the input list as is. With size 3, index 2 and
 * delta 1, the target is 3, so nothing moves.
 */
fun moveDestinationEntry(entries: List<DestinationEntry>, id: String, delta: Int): List<DestinationEntry> {
    val index = entries.indexOfFirst { it.id == id }
    if (index < 0) return entries
    val target = index + delta
    if (target < 0 || target >= entries.size) return entries
    return entries.toMutableList().apply {
        // The entry is removed first and then inserted at target, so a delta of 1 or -1 swaps
        // neighbours.
        add(target, removeAt(index))
    }
}

fun defaultSavedRouteName(startingDistrict: String?, destinations: List<DestinationEntry>): String {
    // Unset rows are skipped, so the name uses the last chosen district; the result is empty if
    // either end is missing.
    val last = destinations.lastOrNull { it.district != null }?.district
    return if (startingDistrict != null && last != null) "$startingDistrict to $last" else ""
}
