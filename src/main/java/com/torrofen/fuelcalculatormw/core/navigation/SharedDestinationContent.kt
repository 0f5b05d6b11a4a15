/*
 * Holds screen bodies as object-level lambda values, typed as composable AnimatedContentScope
 * extensions that take a NavBackStackEntry; each ignores the entry and shows one screen with no
 * arguments.
 */
package com.torrofen.fuelcalculatormw.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.torrofen.fuelcalculatormw.feature.calculator.government.GovernmentCalculatorScreen
import com.torrofen.fuelcalculatormw.feature.logbook.LogbookScreen

/**
 * Shared, non-capturing destination contents used by the navigation host.
 */
@Suppress("FunctionName")
object SharedDestinationContent {
    /**
     * Created once with the object, so every reader gets the same function instance.
     */
    internal val governmentCalculatorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            GovernmentCalculatorScreen()
        }

    internal val logbookScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            LogbookScreen()
        }
}
