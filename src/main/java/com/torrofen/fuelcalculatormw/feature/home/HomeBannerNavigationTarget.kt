/*
 * Lists the in-app screens a dashboard banner can open.
 */
package com.torrofen.fuelcalculatormw.feature.home

enum class HomeBannerNavigationTarget {
    GovernmentCalculator,
    CustomCalculator,
    SavedRoutes,
    History,
    Settings,
    About,
}
