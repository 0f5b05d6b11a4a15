package com.torrofen.fuelcalculatormw.feature.home

/**
 * User actions available on the dashboard welcome.
 */
enum class DashboardWelcomeAction {
    /**
     * Dismiss only closes the welcome; it still marks it seen.
     */
    Dismiss,
    GovernmentCalculator,
    CustomCalculator,
}
