/*
 * Draws the app's bottom navigation bar from the Destination entries flagged showInBottomBar. It
 * reads the current back-stack entry as Compose state, so tab selection and icon scale recompose
 * on every navigation. The bar is not emitted on the two onboarding routes, and its colors come
 * from one of two fixed palettes chosen by the theme background's luminance. Each tab's click
 * either pops back to an existing Home entry or navigates with popUpTo the graph's start
 * destination and a single-top launch, with state saving and restoring switched off for
 * Calculator.
 */
package com.torrofen.fuelcalculatormw.core.designsystem

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.torrofen.fuelcalculatormw.core.navigation.Destination

@Composable
fun AppBottomNavigationBar(navController: NavHostController) {

    // Observing the back stack as State recomposes this function on each navigation; when there is
    // no entry, currentDestination is null and no tab is selected.
    val destinationEntry by navController
        .currentBackStackEntryAsState()

    val currentDestination =
        destinationEntry?.destination

    // These routes all count as the Calculator tab, both for highlighting and for deciding whether
    // the tab being left gets its state saved.
    val calculatorRoutes = setOf(
        Destination.Calculator.route,
        Destination.CALCULATOR_GOVERNMENT_ROUTE,
        Destination.CALCULATOR_CUSTOM_ROUTE
    )

    val hiddenRoutes = setOf(
        Destination.ONBOARDING_AUTOMATIC_ROUTE,
        Destination.ONBOARDING_MANUAL_ROUTE
    )

    // Returning early emits nothing, so the bar takes no space on onboarding; a null route is not
    // in the set and still shows the bar.
    if (currentDestination?.route in hiddenRoutes) {
        return
    }

    // Luminance runs from 0 to 1, so a pure black background (0) picks the dark palette and pure
    // white (1) picks the light one.
    val isDarkTheme =
        MaterialTheme.colorScheme.background.luminance() < 0.5f

    val navContainer = if (isDarkTheme) {
        Color(0xFF04100E)
    } else {
        Color.White
    }

    val navIndicator = if (isDarkTheme) {
        Color(0xFF063F31)
    } else {
        Color(0xFFE0F5EA)
    }

    val navSelectedIcon = if (isDarkTheme) {
        Color(0xFF34D399)
    } else {
        Color(0xFF047857)
    }

    val navSelectedLabel = if (isDarkTheme) {
        Color(0xFFE9FFF7)
    } else {
        Color(0xFF143D31)
    }

    val navUnselectedIcon = if (isDarkTheme) {
        Color(0xFF8AA29B)
    } else {
        Color(0xFF667B73)
    }

    val navUnselectedLabel = if (isDarkTheme) {
        Color(0xFFD0DED9)
    } else {
        Color(0xFF536861)
    }

    NavigationBar(
        containerColor = navContainer,
        contentColor = navSelectedLabel,
        tonalElevation = if (isDarkTheme) 0.dp else 3.dp
    ) {

        // Tabs appear in the declaration order of Destination entries, skipping those without
        // showInBottomBar.
        Destination.entries
            .filter { it.showInBottomBar }
            .forEach { destination ->

                // The calculator tab also stays highlighted on its sub-calculator routes
                val selected =
                    currentDestination?.hierarchy?.any {
                        // Checking the whole hierarchy also selects a tab when the current
                        // destination sits inside a nested graph whose route equals the tab's
                        // route.
                        it.route == destination.route
                    } == true ||
                        (
                            destination ==
                                Destination.Calculator &&
                                currentDestination?.route in calculatorRoutes
                        )

                // Only Calculator opts out of restoreState, so returning to it starts fresh rather
                // than from a saved stack.
                val shouldUseStateRestoration =
                    destination != Destination.Calculator

                // The icon animates between 1.0 and 1.15 scale over 220 ms when selection flips;
                // graphicsLayer scales at draw time, so the 24.dp layout size stays fixed.
                val navIconScale by animateFloatAsState(
                    targetValue = if (selected) 1.15f else 1.0f,
                    animationSpec = tween(220),
                    label = "navIconScale"
                )

                // Remembering the lambda gives NavigationBarItem a stable onClick; it reads
                // navController.currentDestination at click time, not during composition.
                val navigateToDestination = remember(
                    destination,
                    navController,
                    shouldUseStateRestoration
                ) {
                    {

                        // With inclusive false, popBackStack keeps the Home entry and drops
                        // everything above it, returning false when no Home entry is on the stack.
                        if (
                            destination == Destination.Home
                        ) {

                            // Return to an existing Home entry if present, otherwise navigate to it
                            val foundHome =
                                navController.popBackStack(
                                    route =
                                        Destination.Home.route,
                                    inclusive = false,
                                    saveState = false
                                )

                            if (!foundHome) {
                                navController.navigate(
                                    Destination.Home.route
                                ) {
                                    // The fallback clears everything above the start destination,
                                    // keeping that destination, without saving the cleared
                                    // entries.
                                    popUpTo(
                                        navController.graph
                                            .findStartDestination().id
                                    ) {
                                        inclusive = false
                                    }
                                    launchSingleTop = true
                                }
                            }

                        } else {

                            // Example: going from one non-calculator tab to another saves the old
                            // stack and restores the target's. Leaving a calculator route saves
                            // nothing but still restores the target. Going to Calculator does
                            // neither.
                            navController.navigate(
                                destination.route
                            ) {
                                popUpTo(
                                    navController.graph
                                        .findStartDestination().id
                                ) {
                                    // The tab's entries are saved as they are popped, so
                                    // restoreState can bring them back on return. Calculator skips
                                    // both, also when it is the tab being left.
                                    saveState =
                                        shouldUseStateRestoration &&
                                        navController.currentDestination?.route !in calculatorRoutes
                                }
                                // This stops a repeated tap on the tab already on top from pushing
                                // a duplicate entry.
                                launchSingleTop = true
                                restoreState =
                                    shouldUseStateRestoration
                            }
                        }
                    }
                }

                // The label also serves as the icon's content description, and alwaysShowLabel
                // keeps it visible on unselected tabs.
                NavigationBarItem(
                    selected = selected,

                    onClick = navigateToDestination,

                    icon = {

                        Icon(
                            imageVector = destination.icon,
                            contentDescription = destination.label,

                            modifier = Modifier
                                .size(24.dp)
                                .graphicsLayer(
                                    scaleX = navIconScale,
                                    scaleY = navIconScale
                                )
                        )
                    },

                    label = {
                        Text(text = destination.label)
                    },

                    alwaysShowLabel = true,

                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor =
                            navSelectedIcon,
                        selectedTextColor =
                            navSelectedLabel,
                        indicatorColor =
                            navIndicator,
                        unselectedIconColor =
                            navUnselectedIcon,
                        unselectedTextColor =
                            navUnselectedLabel
                    )
                )
            }
    }
}
