package com.torrofen.fuelcalculatormw.domain.model

data class UserSettings(
    val below3000Consumption: Double = 7.14,
    val aboveOrEqual3000Consumption: Double = 5.00,
    val preferredFuelType: FuelType = FuelType.Petrol,
    val useSystemTheme: Boolean = true,
    val darkMode: Boolean = false,
    val onboardingCompleted: Boolean = false,
    val dashboardWelcomeSeen: Boolean = false
) {
    companion object {
        /**
         * Shared instance built from the constructor defaults, so it changes whenever a default
         * does.
         */
        val DEFAULT = UserSettings()
    }
}
