/*
 * Defines the app's navigation targets as enum entries, each carrying a route string, a display
 * label, an icon and a bottom-bar flag. Extra route names for screens that are not enum entries
 * are kept as string constants in the companion.
 */
package com.torrofen.fuelcalculatormw.core.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.EditRoad
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * showInBottomBar defaults to true, so History is the only entry here that sets it to false.
 */
enum class Destination(val route: String, val label: String, val icon: ImageVector, val showInBottomBar: Boolean = true) {
    Home("home", "Home", Icons.Default.Home),
    Calculator("calculator", "Calculator", Icons.Default.Calculate),
    History("history", "History", Icons.Default.History, showInBottomBar = false),
    SavedRoutes("saved_routes", "Saved Routes", Icons.Default.Route),
    Logbook("logbook", "Logbook", Icons.Default.EditRoad),
    Settings("settings", "Settings", Icons.Default.Settings),
    ;

    /**
     * Routes outside the enum, so they have no label, icon or bottom-bar flag attached.
     */
    companion object {
        const val ONBOARDING_AUTOMATIC_ROUTE = "onboarding"
        const val ONBOARDING_MANUAL_ROUTE = "onboarding_manual"
        const val CALCULATOR_GOVERNMENT_ROUTE = "government_calculator"
        const val CALCULATOR_CUSTOM_ROUTE = "custom_calculator"
        const val ABOUT_ROUTE = "about"
    }
}
