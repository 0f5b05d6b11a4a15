/*
 * Holds an immutable snapshot of the settings screen: consumption inputs as raw text with a
 * validation error for each, theme flags, app and backend version data, sync and price status,
 * support links, the latest release note and ad settings. Defaults describe a loading,
 * unsynchronized state, and two derived properties read these fields.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.ReleaseNote

data class SettingsUiState(
    val below3000ConsumptionText: String = "",
    val aboveOrEqual3000ConsumptionText: String = "",
    val preferredFuelType: FuelType = FuelType.Petrol,
    val useSystemTheme: Boolean = true,
    val darkMode: Boolean = false,
    val onboardingCompleted: Boolean = false,
    val isLoading: Boolean = true,
    val hasAttemptedSave: Boolean = false,
    val below3000ConsumptionError: String? = null,
    val aboveOrEqual3000ConsumptionError: String? = null,
    val showRestoreDefaultsDialog: Boolean = false,
    val appVersionName: String = "",
    val appVersionCode: Int = 0,
    val backendVersionName: String? = null,
    val backendVersionCode: Int? = null,
    val minimumSupportedVersionName: String? = null,
    val minimumSupportedVersion: Int? = null,
    val updateStatus: String = "Not synchronized",
    val forceUpdate: Boolean = false,
    val maintenanceMode: Boolean = false,
    val lastSynchronizedAt: Long? = null,
    val isOnline: Boolean = false,
    val isSyncing: Boolean = false,
    val hasFuelPrices: Boolean = false,
    val petrolPricePerLitre: Double? = null,
    val dieselPricePerLitre: Double? = null,
    val privacyPolicyUrl: String? = null,
    val termsUrl: String? = null,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
    val latestReleaseNote: ReleaseNote? = null,
    val lastReleaseNoteVersion: String? = null,
    val adsEnabled: Boolean = false,
    val bannerAdsEnabled: Boolean = false,
    val interstitialAdsEnabled: Boolean = false,
    val interstitialFrequency: Int = 4
) {
    // useSystemTheme is checked first, so darkMode matters only when it is false; for example,
    // useSystemTheme=true with darkMode=true still gives System.
    val themeOption: ThemePreferenceOption
        get() = when {
            useSystemTheme -> ThemePreferenceOption.System
            darkMode -> ThemePreferenceOption.Dark
            else -> ThemePreferenceOption.Light
        }

    // Reads only the two error fields, never the text, so blank text with null errors counts as
    // valid until errors are computed.
    val isValid: Boolean
        get() = below3000ConsumptionError == null && aboveOrEqual3000ConsumptionError == null
}
