/*
 * Stores and reads the user's settings in a Preferences DataStore reached through the context,
 * using the keys in SettingsKeys. Reads go through the userSettings flow, which builds a full
 * UserSettings from whatever keys are present and fills each missing key from UserSettings.DEFAULT
 * separately. Each write runs inside a DataStore edit block, so a save method changes all of its
 * keys in one transaction and the flow then emits the new values. saveSettings writes every key,
 * while the narrower methods touch only their own keys and leave the rest as stored.
 */
package com.torrofen.fuelcalculatormw.data.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreSettingsRepository(private val context: Context) : SettingsRepository {

    /**
     * Each key falls back on its own, so a store holding only DARK_MODE set to true yields the
     * defaults for every other field, with darkMode true.
     */
    override val userSettings: Flow<UserSettings> =
        context.userSettingsDataStore.data.map { preferences ->
            UserSettings(
                below3000Consumption = preferences[SettingsKeys.BELOW_3000_CONSUMPTION] ?: UserSettings.DEFAULT.below3000Consumption,
                aboveOrEqual3000Consumption = preferences[SettingsKeys.ABOVE_OR_EQUAL_3000_CONSUMPTION] ?: UserSettings.DEFAULT.aboveOrEqual3000Consumption,
                // A stored name that no longer matches a FuelType falls back to the default
                preferredFuelType = preferences[SettingsKeys.PREFERRED_FUEL_TYPE]
                    ?.let { runCatching { FuelType.valueOf(it) }.getOrNull() }
                    ?: UserSettings.DEFAULT.preferredFuelType,
                useSystemTheme = preferences[SettingsKeys.USE_SYSTEM_THEME] ?: UserSettings.DEFAULT.useSystemTheme,
                darkMode = preferences[SettingsKeys.DARK_MODE] ?: UserSettings.DEFAULT.darkMode,
                onboardingCompleted = preferences[SettingsKeys.ONBOARDING_COMPLETED] ?: UserSettings.DEFAULT.onboardingCompleted,
                dashboardWelcomeSeen = preferences[SettingsKeys.DASHBOARD_WELCOME_SEEN] ?: UserSettings.DEFAULT.dashboardWelcomeSeen
            )
        }

    /**
     * All seven fields are written in one edit, so a collector does not see old and new values
     * mixed.
     */
    override suspend fun saveSettings(settings: UserSettings) {
        context.userSettingsDataStore.edit { preferences ->
            preferences[SettingsKeys.BELOW_3000_CONSUMPTION] = settings.below3000Consumption
            preferences[SettingsKeys.ABOVE_OR_EQUAL_3000_CONSUMPTION] = settings.aboveOrEqual3000Consumption
            // The enum is stored by its name, which the reader turns back into a FuelType with
            // valueOf.
            preferences[SettingsKeys.PREFERRED_FUEL_TYPE] = settings.preferredFuelType.name
            preferences[SettingsKeys.USE_SYSTEM_THEME] = settings.useSystemTheme
            preferences[SettingsKeys.DARK_MODE] = settings.darkMode
            preferences[SettingsKeys.ONBOARDING_COMPLETED] = settings.onboardingCompleted
            preferences[SettingsKeys.DASHBOARD_WELCOME_SEEN] = settings.dashboardWelcomeSeen
        }
    }

    /**
     * Both theme flags change together in one edit, and the other keys keep their stored values.
     */
    override suspend fun saveThemePreference(useSystemTheme: Boolean, darkMode: Boolean) {
        context.userSettingsDataStore.edit { preferences ->
            preferences[SettingsKeys.USE_SYSTEM_THEME] = useSystemTheme
            preferences[SettingsKeys.DARK_MODE] = darkMode
        }
    }

    override suspend fun setOnboardingCompleted(completed: Boolean) {
        context.userSettingsDataStore.edit { preferences ->
            preferences[SettingsKeys.ONBOARDING_COMPLETED] = completed
        }
    }

    override suspend fun setDashboardWelcomeSeen(seen: Boolean) {
        context.userSettingsDataStore.edit { preferences ->
            preferences[SettingsKeys.DASHBOARD_WELCOME_SEEN] = seen
        }
    }

    /**
     * Writes the default values explicitly rather than removing the keys, and leaves the theme,
     * onboarding and welcome flags as they are.
     */
    override suspend fun restoreFuelConsumptionDefaults() {
        val defaults = UserSettings.DEFAULT
        context.userSettingsDataStore.edit { preferences ->
            preferences[SettingsKeys.BELOW_3000_CONSUMPTION] = defaults.below3000Consumption
            preferences[SettingsKeys.ABOVE_OR_EQUAL_3000_CONSUMPTION] = defaults.aboveOrEqual3000Consumption
            preferences[SettingsKeys.PREFERRED_FUEL_TYPE] = defaults.preferredFuelType.name
        }
    }
}
