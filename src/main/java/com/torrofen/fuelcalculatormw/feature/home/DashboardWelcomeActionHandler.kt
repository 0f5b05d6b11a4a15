package com.torrofen.fuelcalculatormw.feature.home

/**
 * Applies a welcome action after calling [markSeen].
 *
 * @param action The selected user action.
 * @param markSeen Callback that marks the welcome as seen.
 * @param navigateToGovernmentCalculator Navigates to the government calculator.
 * @param navigateToCustomCalculator Navigates to the custom calculator.
 */
fun handleDashboardWelcomeAction(
    action: DashboardWelcomeAction,
    markSeen: () -> Unit,
    navigateToGovernmentCalculator: () -> Unit,
    navigateToCustomCalculator: () -> Unit,
) {
    // Runs before any branch, so the welcome is marked seen even when the action is Dismiss or
    // navigation follows.
    markSeen()
    when (action) {
        // Nothing beyond marking seen.
        DashboardWelcomeAction.Dismiss -> Unit
        DashboardWelcomeAction.GovernmentCalculator -> navigateToGovernmentCalculator()
        DashboardWelcomeAction.CustomCalculator -> navigateToCustomCalculator()
    }
}
