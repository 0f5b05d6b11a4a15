/*
 * Builds the app's navigation graph: a NavHost whose start route comes from the caller, with each
 * route showing one screen and wiring that screen's callbacks to navController calls. Automatic
 * onboarding records completion in the settings repository and only then moves to Home, removing
 * itself from the back stack. Home and Settings push their targets on top with plain navigate.
 * Jumps between sections go through navigateToTopLevel, which trims the stack back to the graph's
 * start and saves or restores state. Manual onboarding and About just pop back, and two routes
 * take their content from SharedDestinationContent.
 */
package com.torrofen.fuelcalculatormw.core.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import com.torrofen.fuelcalculatormw.feature.about.AboutScreen
import com.torrofen.fuelcalculatormw.feature.calculator.custom.CustomCalculatorScreen
import com.torrofen.fuelcalculatormw.feature.calculator.selection.CalculatorSelectionScreen
import com.torrofen.fuelcalculatormw.feature.history.HistoryScreen
import com.torrofen.fuelcalculatormw.feature.home.HomeScreen
import com.torrofen.fuelcalculatormw.feature.onboarding.OnboardingMode
import com.torrofen.fuelcalculatormw.feature.onboarding.OnboardingScreen
import com.torrofen.fuelcalculatormw.feature.savedroutes.SavedRoutesScreen
import com.torrofen.fuelcalculatormw.feature.settings.SettingsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FuelCalculatorNavHost(
    navController: NavHostController,
    innerPadding: PaddingValues,
    startDestination: String,
    settingsRepository: SettingsRepository,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    // The caller's innerPadding is applied to the whole host, so every destination is inset the
    // same way.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier.padding(innerPadding),
    ) {
        composable(Destination.ONBOARDING_AUTOMATIC_ROUTE) {
            OnboardingScreen(
                mode = OnboardingMode.Automatic,
                {
                    // The write runs in the caller's scope, so the onboarding flag is set before
                    // navigating. The first two callbacks behave identically, and the third does
                    // nothing.
                    coroutineScope.launch {
                        settingsRepository.setOnboardingCompleted(true)
                        navController.navigate(Destination.Home.route) {
                            // Removing the onboarding entry itself (inclusive) keeps Back on Home
                            // from reopening onboarding. launchSingleTop avoids stacking a second
                            // Home when Home is already on top.
                            popUpTo(Destination.ONBOARDING_AUTOMATIC_ROUTE) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                },
                {
                    coroutineScope.launch {
                        settingsRepository.setOnboardingCompleted(true)
                        navController.navigate(Destination.Home.route) {
                            popUpTo(Destination.ONBOARDING_AUTOMATIC_ROUTE) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                },
                {},
            )
        }

        // Plain navigate pushes each target above Home, so Back from it returns here.
        composable(Destination.Home.route) {
            HomeScreen(
                onNavigateToGovernmentCalculator = {
                    navController.navigate(Destination.CALCULATOR_GOVERNMENT_ROUTE)
                },
                onNavigateToCustomCalculator = {
                    navController.navigate(Destination.CALCULATOR_CUSTOM_ROUTE)
                },
                onNavigateToSavedRoutes = { navController.navigate(Destination.SavedRoutes.route) },
                onNavigateToHistory = { navController.navigate(Destination.History.route) },
                onNavigateToLogbook = { navController.navigate(Destination.Logbook.route) },
                onNavigateToSettings = { navController.navigate(Destination.Settings.route) },
                onNavigateToAbout = { navController.navigate(Destination.ABOUT_ROUTE) },
            )
        }
        composable(Destination.Calculator.route) {
            CalculatorSelectionScreen(
                onNavigateToGovernmentCalculator = { navController.navigate(Destination.CALCULATOR_GOVERNMENT_ROUTE) },
                onNavigateToCustomCalculator = { navController.navigate(Destination.CALCULATOR_CUSTOM_ROUTE) },
            )
        }
        // The content lambda comes from SharedDestinationContent rather than being built inline.
        composable(Destination.CALCULATOR_GOVERNMENT_ROUTE, content = SharedDestinationContent.governmentCalculatorScreen)
        composable(Destination.CALCULATOR_CUSTOM_ROUTE) {
            CustomCalculatorScreen(
                onNavigateToSettings = {
                    navController.navigateToTopLevel(Destination.Settings.route)
                },
            )
        }
        composable(Destination.History.route) {
            // Back does not pop. It jumps to the calculator selection through top-level
            // navigation, so it may not land where History was opened from.
            HistoryScreen(
                onBackClick = {
                    navController.navigateToTopLevel(Destination.Calculator.route)
                },
            )
        }
        composable(Destination.SavedRoutes.route) {
            SavedRoutesScreen(
                onNavigateToGovernmentCalculator = { navController.navigateToTopLevel(Destination.CALCULATOR_GOVERNMENT_ROUTE) },
                onNavigateToCustomCalculator = { navController.navigateToTopLevel(Destination.CALCULATOR_CUSTOM_ROUTE) },
                onNavigateToCalculatorSelection = { navController.navigateToTopLevel(Destination.Calculator.route) },
            )
        }
        composable(Destination.Logbook.route, content = SharedDestinationContent.logbookScreen)
        composable(Destination.Settings.route) {
            SettingsScreen(
                onOpenAbout = { navController.navigate(Destination.ABOUT_ROUTE) },
                onOpenHelp = { navController.navigate(Destination.ONBOARDING_MANUAL_ROUTE) },
            )
        }
        composable(Destination.ABOUT_ROUTE) {
            AboutScreen(
                onBack = { navController.popBackStack() },
            )
        }
        composable(Destination.ONBOARDING_MANUAL_ROUTE) {
            OnboardingScreen(
                mode = OnboardingMode.Manual,
                { navController.popBackStack() },
                { navController.popBackStack() },
                { navController.popBackStack() },
            )
        }
    }
}

/**
 * Pops every entry above the graph's start destination (not the start itself) and saves their
 * state, then shows the route, restoring any state saved for it earlier. launchSingleTop avoids a
 * duplicate when the route is already on top. For example, with Home as start and a stack of
 * [Home, CustomCalculator], calling this for Settings leaves [Home, Settings] with the
 * calculator's state saved.
 */
private fun NavHostController.navigateToTopLevel(route: String) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
