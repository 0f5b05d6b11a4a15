/*
 * Converts a dashboard banner's action into a home-screen navigation target; actions without an
 * in-app destination yield null for the caller to handle.
 */
package com.torrofen.fuelcalculatormw.feature.home

import com.torrofen.fuelcalculatormw.domain.model.DashboardBannerAction

/**
 * Maps a dashboard banner action to an in-app navigation target.
 * External URL and None actions return null.
 */
fun DashboardBannerAction.toHomeNavigationTarget(): HomeBannerNavigationTarget? = when (this) {
    DashboardBannerAction.GovernmentCalculator -> HomeBannerNavigationTarget.GovernmentCalculator
    DashboardBannerAction.CustomCalculator -> HomeBannerNavigationTarget.CustomCalculator
    DashboardBannerAction.SavedRoutes -> HomeBannerNavigationTarget.SavedRoutes
    DashboardBannerAction.History -> HomeBannerNavigationTarget.History
    DashboardBannerAction.Settings -> HomeBannerNavigationTarget.Settings
    // AboutApp maps to About; the when has no else branch, so any new action must be mapped before
    // this compiles.
    DashboardBannerAction.AboutApp -> HomeBannerNavigationTarget.About
    DashboardBannerAction.ExternalUrl,
    DashboardBannerAction.None,
    -> null
}
