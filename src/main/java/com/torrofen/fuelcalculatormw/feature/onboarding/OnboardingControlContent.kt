/*
 * Holds composable lambdas for the onboarding controls, created once and reused: a back arrow icon
 * and bold Skip and Back labels.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object OnboardingControlContent {
    @JvmStatic
    val backIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Back") }

    /**
     * The labels take a RowScope receiver, so they can fill a button's content slot, which lays
     * its children out in a row.
     */
    @JvmStatic
    val skipButtonLabel: @Composable (RowScope.() -> Unit) = { Text("Skip", fontWeight = FontWeight.Bold) }

    @JvmStatic
    val backButtonLabel: @Composable (RowScope.() -> Unit) = { Text("Back", fontWeight = FontWeight.Bold) }
}
