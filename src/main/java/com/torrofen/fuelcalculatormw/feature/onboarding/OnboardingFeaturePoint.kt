/*
 * One feature line on an onboarding page: a required title, optional supporting text (null if
 * absent) and an icon that defaults to Calculate.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.ui.graphics.vector.ImageVector

data class OnboardingFeaturePoint(
    val title: String,
    val supportingText: String? = null,
    val icon: ImageVector = Icons.Default.Calculate,
)
