/*
 * Holds two composable lambdas in one object, so each is created once and reused. The first draws
 * the settings header inside a lazy list item. The second renders the settings content with fixed
 * sample state and callbacks that do nothing.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesUiState

/**
 * Shared composable lambdas used by the settings screen.
 */
internal object SettingsScreenLambdas {
    val headerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        SettingsHeader()
    }

    val sampleContent: @Composable () -> Unit = @Composable {
        // This passes a state whose last release-note version is "1.0", a default
        // custom-categories state and eight empty callbacks, so every reported event is ignored.
        SettingsContent(
            SettingsUiState(lastReleaseNoteVersion = "1.0"),
            {},
            CustomCategoriesUiState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
