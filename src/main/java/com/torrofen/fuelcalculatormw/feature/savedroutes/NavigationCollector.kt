/*
 * Receives target calculator values from a flow and runs the navigation callback that matches each
 * value.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator

import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers navigation to the appropriate calculator screen.
 */
internal class NavigationCollector(
    private val onNavigateToGovernmentCalculator: () -> Unit,
    private val onNavigateToCustomCalculator: () -> Unit,
) : FlowCollector<TargetCalculator> {
    /**
     * Runs in the collecting coroutine, so the next value is not handled until the chosen callback
     * returns.
     */
    override suspend fun emit(value: TargetCalculator) {
        when (value) {
            TargetCalculator.GOVERNMENT -> onNavigateToGovernmentCalculator()
            TargetCalculator.CUSTOM -> onNavigateToCustomCalculator()
        }
    }
}
