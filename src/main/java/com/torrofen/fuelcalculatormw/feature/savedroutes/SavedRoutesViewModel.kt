package com.torrofen.fuelcalculatormw.feature.savedroutes

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.domain.repository.SavedRouteRepository
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoad
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoader
import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "SavedRoutesViewModel"

/**
 * Manages the saved routes screen: listing saved routes, renaming, deleting and handing a route off
 * to one of the calculators. Hand-off puts the route in [PendingRouteLoader] and emits navigation to
 * that calculator.
 *
 * The route list is collected from [SavedRouteRepository] on creation. A failed rename or delete is
 * logged and surfaced via [messages]. Transient dialog/choice state lives in [uiState] (StateFlow
 * mutated via compare-and-set); one-shot effects (snackbars, navigation) are [SharedFlow]s.
 */
class SavedRoutesViewModel(
    private val savedRouteRepository: SavedRouteRepository,
    private val pendingRouteLoader: PendingRouteLoader
) : ViewModel() {

    private val _uiState = MutableStateFlow(SavedRoutesUiState())
    val uiState: StateFlow<SavedRoutesUiState> = _uiState.asStateFlow()

    /**
     * One buffered slot lets tryEmit succeed from a non-suspending catch block without waiting for
     * a collector.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    private val _navigateToCalculator = MutableSharedFlow<TargetCalculator>(extraBufferCapacity = 1)
    val navigateToCalculator: SharedFlow<TargetCalculator> = _navigateToCalculator.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list and ends loading; the collection lives as long
            // as viewModelScope.
            savedRouteRepository.savedRoutes.collect { routes ->
                _uiState.update { state -> state.copy(routes = routes, isLoading = false) }
            }
        }
    }

    /** Dispatches a UI [SavedRoutesEvent] to the matching behaviour. */
    fun onEvent(event: SavedRoutesEvent) {
        when (event) {
            is SavedRoutesEvent.UseRouteClicked -> {
                _uiState.update { it.copy(choosingCalculatorForRouteId = event.id) }
            }
            is SavedRoutesEvent.CalculatorChosenForRoute -> useRoute(event.target)
            SavedRoutesEvent.UseRouteChoiceDismissed -> {
                _uiState.update { it.copy(choosingCalculatorForRouteId = null) }
            }
            is SavedRoutesEvent.RenameClicked -> onRenameClicked(event.id)
            is SavedRoutesEvent.RenameTextChanged -> {
                // Typing clears any "Enter a route name" error left by a blank confirm.
                _uiState.update { it.copy(renameText = event.value, renameError = null) }
            }
            SavedRoutesEvent.RenameConfirmed -> confirmRename()
            SavedRoutesEvent.RenameDismissed -> {
                // Dismissal resets text and error so the next rename starts from the route's own
                // name.
                _uiState.update { it.copy(renamingRouteId = null, renameText = "", renameError = null) }
            }
            is SavedRoutesEvent.DeleteClicked -> {
                _uiState.update { it.copy(deletingRouteId = event.id) }
            }
            SavedRoutesEvent.DeleteConfirmed -> confirmDelete()
            SavedRoutesEvent.DeleteDismissed -> {
                _uiState.update { it.copy(deletingRouteId = null) }
            }
        }
    }

    /**
     * Publishes the route for hand-off and navigates to [target] (one of the calculators). Resolves
     * the route being picked from [SavedRoutesUiState.choosingCalculatorForRouteId]. If no route is
     * pending the tap is ignored — never throws.
     */
    private fun useRoute(target: TargetCalculator) {
        val routeId = _uiState.value.choosingCalculatorForRouteId ?: return
        // If the route vanished from the list (for example deleted meanwhile), the tap is ignored
        // and the picker stays open.
        val route = _uiState.value.routes.find { it.id == routeId } ?: return
        pendingRouteLoader.publish(
            PendingRouteLoad(
                startingDistrict = route.startingDistrict,
                destinations = route.destinations,
                returnToOrigin = route.returnToOrigin,
                targetCalculator = target
            )
        )
        // Cleared before navigating so the calculator picker is gone if the user comes back to
        // this screen.
        _uiState.update { it.copy(choosingCalculatorForRouteId = null) }
        // tryEmit never suspends; with extraBufferCapacity 1 it succeeds while the one buffer slot
        // is free, so a second emit before the collector drains the first is dropped.
        _navigateToCalculator.tryEmit(target)
    }

    /** Opens the rename dialog for [id], pre-filled with the route's current name. */
    private fun onRenameClicked(id: Long) {
        // An id not in the current list leaves state unchanged and no dialog opens.
        val route = _uiState.value.routes.find { it.id == id } ?: return
        _uiState.update { it.copy(renamingRouteId = route.id, renameText = route.name, renameError = null) }
    }

    /**
     * Persists the trimmed rename. A blank name shows an inline error and keeps the dialog open; a
     * failed save keeps the dialog open as well.
     */
    private fun confirmRename() {
        // Snapshot taken once so id and text come from the same state even if events arrive
        // meanwhile.
        val state = _uiState.value
        val id = state.renamingRouteId ?: return
        // The trimmed name is what gets saved, so "  Home " is stored as "Home".
        val newName = state.renameText.trim()
        if (newName.isBlank()) {
            _uiState.update { it.copy(renameError = "Enter a route name") }
            return
        }
        viewModelScope.launch {
            try {
                savedRouteRepository.rename(id, newName)
                // Only cleared after the repository call returns; on failure the dialog keeps its
                // text so the user can retry.
                _uiState.update { it.copy(renamingRouteId = null, renameText = "", renameError = null) }
            } catch (exception: Exception) {
                Log.e(TAG, "Failed to rename route", exception)
                _messages.tryEmit("Could not rename route. Please try again.")
            }
        }
    }

    /** Deletes the route pending deletion. */
    private fun confirmDelete() {
        val id = _uiState.value.deletingRouteId ?: return
        viewModelScope.launch {
            try {
                savedRouteRepository.delete(id)
                _uiState.update { it.copy(deletingRouteId = null) }
            } catch (exception: Exception) {
                Log.e(TAG, "Failed to delete route", exception)
                // Unlike a failed rename, a failed delete still closes the confirmation; the user
                // must tap delete again to retry.
                _uiState.update { it.copy(deletingRouteId = null) }
                _messages.tryEmit("Could not delete route. Please try again.")
            }
        }
    }
}
