/*
 * Two onboarding modes; the mode decides the final button's label.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

enum class OnboardingMode {
    Automatic,
    Manual,
}
