/*
 * Three status filters, each with a display label equal to its name.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

enum class LogbookStatusFilter(val label: String) {
    All(label = "All"),
    Incomplete(label = "Incomplete"),
    Completed(label = "Completed"),
}
