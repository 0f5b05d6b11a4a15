/*
 * Holds the saved routes screen state: the route list, a loading flag that starts as true, and
 * nullable ids for the route that a rename, delete or calculator-choice dialog applies to.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import com.torrofen.fuelcalculatormw.domain.model.SavedRoute

data class SavedRoutesUiState(
    val routes: List<SavedRoute> = emptyList(),
    val isLoading: Boolean = true,

    // Rename dialog state
    val renamingRouteId: Long? = null,
    val renameText: String = "",
    val renameError: String? = null,

    // Delete confirmation state
    val deletingRouteId: Long? = null,

    // Calculator chooser state
    val choosingCalculatorForRouteId: Long? = null,
)
