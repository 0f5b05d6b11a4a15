/*
 * Lists what a banner's button can lead to, including nothing.
 */
package com.torrofen.fuelcalculatormw.domain.model

enum class DashboardBannerAction {
    GovernmentCalculator,
    CustomCalculator,
    SavedRoutes,
    History,
    Settings,
    AboutApp,
    ExternalUrl,
    None,
}
