/*
 * Holds at most one pending route: publish overwrites any unconsumed route, and observers see it
 * until consume is called.
 */
package com.torrofen.fuelcalculatormw.domain.routing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PendingRouteLoader {
    private val _pendingRoute = MutableStateFlow<PendingRouteLoad?>(null)
    val pendingRoute: StateFlow<PendingRouteLoad?> = _pendingRoute.asStateFlow()

    fun publish(route: PendingRouteLoad) {
        _pendingRoute.value = route
    }

    /**
     * Resetting to null keeps new collectors, which get the current value, from receiving the same
     * route again.
     */
    fun consume() {
        _pendingRoute.value = null
    }
}
