/*
 * Keys naming each onboarding page's artwork, one per page.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

enum class OnboardingIllustration {
    Welcome,
    Government,
    Custom,
    Features,
}
