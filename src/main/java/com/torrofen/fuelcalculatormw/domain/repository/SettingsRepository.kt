package com.torrofen.fuelcalculatormw.domain.repository

import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    /**
     * Emits the full settings again after any of the save or set calls below.
     */
    val userSettings: Flow<UserSettings>
    suspend fun saveSettings(settings: UserSettings)
    /**
     * Writes only this flag, leaving the other settings untouched.
     */
    suspend fun setOnboardingCompleted(completed: Boolean)
    /**
     * Writes only this flag, leaving the other settings untouched.
     */
    suspend fun setDashboardWelcomeSeen(seen: Boolean)

    /**
     * Writes the two theme fields together in one call.
     */
    suspend fun saveThemePreference(useSystemTheme: Boolean, darkMode: Boolean)

    /**
     * Resets the fuel consumption values back to their defaults.
     */
    suspend fun restoreFuelConsumptionDefaults()
}
