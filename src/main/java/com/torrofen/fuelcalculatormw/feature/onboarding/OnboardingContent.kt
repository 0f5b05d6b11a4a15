/*
 * Supplies the fixed onboarding data and two small decisions around it: the text for the last
 * page's button and whether the onboarding screen should open. The pages form an ordered list of
 * four entries, each pairing text, an accent colour, an illustration key and feature points.
 * Nothing here reads or changes stored state, so callers must pass in the loaded and completed
 * flags themselves and pick pages by index.
 */
package com.torrofen.fuelcalculatormw.feature.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Route
import androidx.compose.ui.graphics.Color

/**
 * Picks the final button's text by mode: Automatic gives the longer invitation to start, Manual a
 * plain Done. The when is an exhaustive expression over the enum, so adding an OnboardingMode
 * value stops compilation until a label is added here.
 */
fun onboardingFinalButtonLabel(mode: OnboardingMode): String = when (mode) {
    OnboardingMode.Automatic -> "Start Using the App"
    OnboardingMode.Manual -> "Done"
}

/**
 * Opens onboarding only once the flag has loaded and says it is not completed. Checking loaded
 * first stops an unloaded default of false for completed from opening it. For example,
 * loaded=false and completed=false gives false, and loaded=true and completed=false gives true.
 */
fun shouldOpenOnboarding(
    onboardingLoaded: Boolean,
    onboardingCompleted: Boolean,
): Boolean = onboardingLoaded && !onboardingCompleted

/**
 * List order is display order, so a page index maps straight to one entry. The first and last
 * pages are general, and the middle two describe the Government and Custom calculators. The cc
 * thresholds and km/L figures on the Government page are display strings, not numeric fields.
 * Three pages share one accent colour, and the Custom page has its own. Points without
 * supportingText leave it null, and points without an explicit icon fall back to the Calculate
 * default of OnboardingFeaturePoint.
 */
val onboardingPages: List<OnboardingPage> = listOf(
    OnboardingPage(
        title = "Fuel Calculator MW",
        subtitle = "Smart fuel planning for journeys across Malawi",
        description = "Plan one or multiple destinations, estimate the fuel you need and calculate travel costs using Government or Custom fuel-consumption standards.",
        accent = Color(0xFF0F9F82),
        illustration = OnboardingIllustration.Welcome,
        points = listOf(
            OnboardingFeaturePoint("Plan your route", icon = Icons.Default.Route),
            OnboardingFeaturePoint("Estimate fuel requirements", icon = Icons.Default.LocalGasStation),
            OnboardingFeaturePoint("Calculate expected fuel cost", icon = Icons.Default.Calculate),
        ),
    ),
    OnboardingPage(
        title = "MW Government Rates Calculator",
        subtitle = "Government-approved route and fuel values",
        description = "This calculator uses the fuel calculation chart produced for Malawi Government travel. It applies approved district route values and vehicle-consumption standards to estimate how much fuel is required.",
        accent = Color(0xFF0F9F82),
        illustration = OnboardingIllustration.Government,
        points = listOf(
            OnboardingFeaturePoint(
                "Below 3000 cc",
                "7.14 km/L",
                Icons.Default.DirectionsCar,
            ),
            OnboardingFeaturePoint(
                "3000 cc and Above",
                "5.00 km/L",
                Icons.Default.LocalShipping,
            ),
            OnboardingFeaturePoint(
                "Multiple destinations, return journeys and local-running litres",
                icon = Icons.Default.Route,
            ),
            OnboardingFeaturePoint(
                "Calculates total fuel and estimated cost",
                icon = Icons.Default.LocalGasStation,
            ),
        ),
    ),
    OnboardingPage(
        title = "Custom Fuel Calculator",
        subtitle = "Use your own fuel-consumption standards",
        description = "The Custom Calculator is designed for individuals, companies, NGOs and organisations that use their own vehicle-consumption values.",
        accent = Color(0xFF6D8F1F),
        illustration = OnboardingIllustration.Custom,
        points = listOf(
            OnboardingFeaturePoint(
                "Saved vehicle categories",
                "From motorcycles to heavy vehicles",
                Icons.Default.DirectionsCar,
            ),
            OnboardingFeaturePoint(
                "CC range and km/L value",
                "Add, edit or deactivate your own categories",
                Icons.Default.DirectionsCar,
            ),
            OnboardingFeaturePoint(
                "Distance-based results",
                "Choose a vehicle category and the app calculates fuel from the route distance.",
                Icons.Default.Calculate,
            ),
        ),
    ),
    OnboardingPage(
        title = "Plan with Confidence",
        subtitle = "Useful tools for everyday fuel planning",
        description = "Fuel Calculator MW gives you a simple and reliable way to plan fuel before every journey.",
        accent = Color(0xFF0F9F82),
        illustration = OnboardingIllustration.Features,
        points = listOf(
            OnboardingFeaturePoint("Current petrol and diesel prices", icon = Icons.Default.LocalGasStation),
            OnboardingFeaturePoint("Offline calculations using previously synchronized prices", icon = Icons.Default.Calculate),
            OnboardingFeaturePoint("Multiple-destination routes", icon = Icons.Default.Route),
            OnboardingFeaturePoint("Saved Routes and Calculation History", icon = Icons.Default.History),
            OnboardingFeaturePoint("Light and dark themes", icon = Icons.Default.AccountBalance),
        ),
    ),
)
