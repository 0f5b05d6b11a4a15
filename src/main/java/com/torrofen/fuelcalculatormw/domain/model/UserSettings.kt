/*
 * Holds the user's two engine-size consumption rates, preferred fuel type, theme choice and
 * first-run flags, each with a default.
 */
package com.torrofen.fuelcalculatormw.domain.model

import com.torrofen.fuelcalculatormw.domain.calculation.MalawiMatrixRouteProvider

data class UserSettings(
    val below3000Consumption: Double = MalawiMatrixRouteProvider.STANDARD_BELOW_3000_RATE,
    val aboveOrEqual3000Consumption: Double = MalawiMatrixRouteProvider.STANDARD_ABOVE_OR_EQUAL_3000_RATE,
    val preferredFuelType: FuelType = FuelType.Petrol,
    val useSystemTheme: Boolean = true,
    val darkMode: Boolean = false,
    val onboardingCompleted: Boolean = false,
    val dashboardWelcomeSeen: Boolean = false
) {
    companion object {
        /**
         * Built from every default above, so copy() can derive changed settings from it.
         */
        val DEFAULT = UserSettings()
    }
}
