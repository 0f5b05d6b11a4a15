/*
 * Declares the typed DataStore Preferences keys for user settings, plus the userSettingsDataStore
 * file they are stored in. Each key pairs a stored name with a value type, so a read returns that
 * type, or null when the key has never been written.
 */
package com.torrofen.fuelcalculatormw.data.settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The user's settings file; InstallationStore keeps the installation id in it too. */
internal val Context.userSettingsDataStore by preferencesDataStore(name = "user_settings")

/**
 * Centralised DataStore Preferences keys.
 */
object SettingsKeys {
    // The quoted strings are the names saved on disk, so renaming one leaves earlier values stored
    // under the old name, where they are no longer read.
    val BELOW_3000_CONSUMPTION = doublePreferencesKey("below_3000_consumption")
    val ABOVE_OR_EQUAL_3000_CONSUMPTION = doublePreferencesKey("above_or_equal_3000_consumption")
    val PREFERRED_FUEL_TYPE = stringPreferencesKey("preferred_fuel_type")

    val USE_SYSTEM_THEME = booleanPreferencesKey("use_system_theme")
    val DARK_MODE = booleanPreferencesKey("dark_mode")

    val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
    val DASHBOARD_WELCOME_SEEN = booleanPreferencesKey("dashboard_welcome_seen")
}
