/*
 * Read-only description of one onboarding page: heading texts, accent colour, artwork key and its
 * ordered feature points.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.ui.graphics.Color

data class OnboardingPage(
    val title: String,
    val subtitle: String,
    val description: String,
    val accent: Color,
    val illustration: OnboardingIllustration,
    val points: List<OnboardingFeaturePoint>,
)
