/*
 * Backs a settings screen by merging four asynchronous sources (sync status, stored fuel prices,
 * remote app configuration and the saved user settings) into one SettingsUiState, and by turning
 * screen events into edits, saves and one-off text messages. Every change that can touch the rate
 * text reruns validate, so the two consumption error fields always match the current text. Rates
 * are edited as text and are parsed to Double only on save, after the validity check passes. Theme
 * choices, the dashboard-welcome reset and restore-defaults are written to the repository at once,
 * with no separate save. When an optional collaborator is null, the matching action emits a
 * message saying it is unavailable.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrofen.fuelcalculatormw.AppUpdatePrompt
import com.torrofen.fuelcalculatormw.ads.AdsConfiguration
import com.torrofen.fuelcalculatormw.appUpdatePrompt
import com.torrofen.fuelcalculatormw.data.releasenotes.ReleaseNotesDisplayStore
import com.torrofen.fuelcalculatormw.data.sync.EmptyAppConfigurationRepository
import com.torrofen.fuelcalculatormw.data.sync.EmptyFuelPriceRepository
import com.torrofen.fuelcalculatormw.data.sync.FuelCalculatorSyncManager
import com.torrofen.fuelcalculatormw.data.sync.SyncResult
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import com.torrofen.fuelcalculatormw.domain.repository.FuelPriceRepository
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * appVersionName is used only to seed the state and to compute the update prompt; appVersionCode
 * defaults to 0 when not supplied.
 */
class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
    private val fuelPriceRepository: FuelPriceRepository = EmptyFuelPriceRepository,
    private val appConfigurationRepository: AppConfigurationRepository = EmptyAppConfigurationRepository,
    private val syncManager: FuelCalculatorSyncManager? = null,
    private val releaseNotesDisplayStore: ReleaseNotesDisplayStore? = null,
    appVersionName: String,
    private val appVersionCode: Int = 0
) : ViewModel() {
    /**
     * Validated at construction so the error fields agree with the initial text before the stored
     * settings arrive.
     */
    private val _uiState = MutableStateFlow(
        SettingsUiState(appVersionName = appVersionName, appVersionCode = appVersionCode).validate()
    )
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * With no replay and one buffer slot, tryEmit never suspends, but a message emitted while
     * nobody collects is lost, and one emitted while a slow collector still holds the previous one
     * is dropped.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    /**
     * Kept outside the UI state so that a save writes them back unchanged; until the first
     * settings read completes they hold the defaults.
     */
    private var onboardingCompleted = UserSettings.DEFAULT.onboardingCompleted
    private var dashboardWelcomeSeen = UserSettings.DEFAULT.dashboardWelcomeSeen

    init {
        viewModelScope.launch {
            // With no sync manager the safe call yields null and this coroutine ends without
            // collecting; a null lastSynchronizedAt in a status keeps the previously shown value.
            syncManager?.status?.collect { status ->
                updateState { stateToUpdate ->
                    stateToUpdate.copy(
                        isSyncing = status.isSyncing,
                        isOnline = status.isOnline,
                        lastSynchronizedAt = status.lastSynchronizedAt ?: stateToUpdate.lastSynchronizedAt
                    )
                }
            }
        }
        viewModelScope.launch {
            // Only the first price of each fuel type is used; a missing type clears its field to
            // null, while hasFuelPrices is true if the list holds any price at all.
            fuelPriceRepository.observeAll().collect { prices ->
                val petrol = prices.firstOrNull { it.fuelType == FuelType.Petrol }
                val diesel = prices.firstOrNull { it.fuelType == FuelType.Diesel }
                updateState {
                    it.copy(
                        hasFuelPrices = prices.isNotEmpty(),
                        petrolPricePerLitre = petrol?.pricePerLitre,
                        dieselPricePerLitre = diesel?.pricePerLitre
                    )
                }
            }
        }
        viewModelScope.launch {
            // A null configuration is ignored, so the previously shown backend values stay in
            // place.
            appConfigurationRepository.observe().collect { configuration ->
                if (configuration != null) {
                    val adsConfiguration = AdsConfiguration.fromAppConfiguration(configuration)
                    updateState { stateToUpdate ->
                        val latestAppVersion = configuration.appVersion
                        // minimumSupportedVersion falls back to the top-level configuration value,
                        // but minimumSupportedVersionName has no fallback. lastSynchronizedAt is
                        // overwritten here even when the configuration value is null, unlike in
                        // the sync-status collector, so whichever source emits last wins.
                        stateToUpdate.copy(
                            backendVersionName =
                                latestAppVersion?.latestVersionName ?: configuration.currentVersion,
                            backendVersionCode =
                                latestAppVersion?.latestVersionCode,
                            minimumSupportedVersionName =
                                latestAppVersion?.minimumSupportedVersionName,
                            minimumSupportedVersion =
                                latestAppVersion?.minimumSupportedVersionCode ?: configuration.minimumSupportedVersion,
                            updateStatus = when (
                                appUpdatePrompt(
                                    config = configuration,
                                    versionCode = appVersionCode,
                                    versionName = appVersionName
                                )
                            ) {
                                // The prompt is computed from this build's own version code and
                                // name against the configuration and is then shown as fixed text.
                                AppUpdatePrompt.Required -> "Update required"
                                AppUpdatePrompt.Optional -> "Update available"
                                AppUpdatePrompt.None -> "Up to date"
                            },
                            forceUpdate = configuration.forceUpdate,
                            maintenanceMode = configuration.maintenanceMode,
                            lastSynchronizedAt = configuration.lastSyncedAt,
                            privacyPolicyUrl = configuration.privacyPolicyUrl,
                            termsUrl = configuration.termsUrl,
                            supportEmail = configuration.supportEmail,
                            supportPhone = configuration.supportPhone,
                            latestReleaseNote = configuration.latestReleaseNote,
                            adsEnabled = adsConfiguration.adsEnabled,
                            bannerAdsEnabled = adsConfiguration.bannerAdsEnabled,
                            interstitialAdsEnabled = adsConfiguration.interstitialAdsEnabled,
                            interstitialFrequency = adsConfiguration.interstitialFrequency
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            // Only the first emission is read, so later changes to the stored settings made
            // elsewhere do not reach the text fields; this also clears isLoading.
            val currentSettings = settingsRepository.userSettings.first()
            onboardingCompleted = currentSettings.onboardingCompleted
            dashboardWelcomeSeen = currentSettings.dashboardWelcomeSeen
            _uiState.update { state ->
                state.copy(
                    below3000ConsumptionText =
                        formatRate(currentSettings.below3000Consumption),
                    aboveOrEqual3000ConsumptionText =
                        formatRate(currentSettings.aboveOrEqual3000Consumption),
                    preferredFuelType = currentSettings.preferredFuelType,
                    useSystemTheme = currentSettings.useSystemTheme,
                    darkMode = currentSettings.darkMode,
                    isLoading = false
                ).validate()
            }
        }
    }

    /**
     * Single entry point for screen events; text edits only change state, while the remaining
     * branches may write to repositories or emit messages.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.Below3000ConsumptionChanged -> updateState {
                // Stored exactly as typed, including blank or non-numeric text, and revalidated by
                // updateState.
                it.copy(below3000ConsumptionText = event.value)
            }
            is SettingsEvent.AboveOrEqual3000ConsumptionChanged -> updateState {
                it.copy(aboveOrEqual3000ConsumptionText = event.value)
            }
            is SettingsEvent.PreferredFuelTypeSelected -> updateState {
                it.copy(preferredFuelType = event.fuelType)
            }
            is SettingsEvent.ThemeOptionSelected -> onThemeOptionSelected(event.option)
            SettingsEvent.SaveClicked -> onSaveClicked()
            SettingsEvent.SynchronizeNowClicked -> onSynchronizeNowClicked()
            SettingsEvent.ResetReleaseNoteDisplayClicked -> onResetReleaseNoteDisplayClicked()
            SettingsEvent.ResetDashboardWelcomeClicked -> onResetDashboardWelcomeClicked()
            // The dialog toggles skip validate because they leave the rate text unchanged.
            SettingsEvent.RestoreDefaultsClicked -> _uiState.update {
                it.copy(showRestoreDefaultsDialog = true)
            }
            SettingsEvent.RestoreDefaultsDismissed -> _uiState.update {
                it.copy(showRestoreDefaultsDialog = false)
            }
            SettingsEvent.RestoreDefaultsConfirmed -> onRestoreDefaultsConfirmed()
        }
    }

    private fun onSaveClicked() {
        // Set before the validity check, so it stays true even when the save is rejected.
        updateState { it.copy(hasAttemptedSave = true) }
        val currentState = _uiState.value
        if (!currentState.isValid) return

        val updatedSettings = UserSettings(
            below3000Consumption = currentState.below3000ConsumptionText.toDouble(),
            aboveOrEqual3000Consumption = currentState.aboveOrEqual3000ConsumptionText.toDouble(),
            preferredFuelType = currentState.preferredFuelType,
            useSystemTheme = currentState.useSystemTheme,
            darkMode = currentState.darkMode,
            onboardingCompleted = onboardingCompleted,
            dashboardWelcomeSeen = dashboardWelcomeSeen
        )

        // The success message is emitted only after saveSettings returns; if it throws, no message
        // is sent.
        viewModelScope.launch {
            settingsRepository.saveSettings(updatedSettings)
            _messages.tryEmit("Settings saved successfully.")
        }
    }

    private fun onSynchronizeNowClicked() {
        viewModelScope.launch {
            // Copied to a local val so the null check smart-casts for the call below.
            val manager = syncManager
            if (manager == null) {
                _messages.tryEmit("Synchronization is not available in this build context.")
                return@launch
            }

            // Each result becomes user-facing text; for Failed the result's own message is passed
            // through unchanged.
            when (val result = manager.syncNow()) {
                is SyncResult.Success -> _messages.tryEmit(
                    "Synchronization complete. Update status refreshed."
                )
                is SyncResult.SkippedOffline -> _messages.tryEmit(
                    "Offline. Using previously synchronized fuel prices."
                )
                is SyncResult.MaintenanceMode -> _messages.tryEmit(
                    "Fuel Calculator MW is currently under maintenance."
                )
                is SyncResult.Failed -> _messages.tryEmit(result.message)
                SyncResult.AlreadyRunning -> _messages.tryEmit("Synchronization is already in progress.")
            }
        }
    }

    private fun onResetReleaseNoteDisplayClicked() {
        viewModelScope.launch {
            // Local copy for the smart cast; the reset message is emitted only after reset
            // returns.
            val store = releaseNotesDisplayStore
            if (store == null) {
                _messages.tryEmit("Release note display status cannot be reset in this build context.")
            } else {
                store.reset()
                _messages.tryEmit("Release note display status reset.")
            }
        }
    }

    private fun onResetDashboardWelcomeClicked() {
        viewModelScope.launch {
            // Persisted first, then mirrored into the field so a later Save does not write the
            // flag back as true; the UI state itself is not changed.
            settingsRepository.setDashboardWelcomeSeen(false)
            dashboardWelcomeSeen = false
            _messages.tryEmit("Dashboard welcome card reset.")
        }
    }

    private fun onThemeOptionSelected(option: ThemePreferenceOption) {
        // System gives (true, false), Dark gives (false, true), and any other option gives (false,
        // false).
        val useSystemTheme = option == ThemePreferenceOption.System
        val darkMode = option == ThemePreferenceOption.Dark

        updateState {
            it.copy(
                useSystemTheme = useSystemTheme,
                darkMode = darkMode
            )
        }

        // Saved immediately, independently of the Save button, so pending rate edits are not
        // persisted with it.
        viewModelScope.launch {
            settingsRepository.saveThemePreference(
                useSystemTheme = useSystemTheme,
                darkMode = darkMode
            )
        }
    }

    private fun onRestoreDefaultsConfirmed() {
        // Only the two rates and the preferred fuel type are reset in the UI, and the theme is
        // left as it is; the screen updates before the repository call completes.
        val defaultSettings = UserSettings.DEFAULT

        updateState {
            it.copy(
                below3000ConsumptionText = formatRate(defaultSettings.below3000Consumption),
                aboveOrEqual3000ConsumptionText =
                    formatRate(defaultSettings.aboveOrEqual3000Consumption),
                preferredFuelType = defaultSettings.preferredFuelType,
                showRestoreDefaultsDialog = false
            )
        }

        viewModelScope.launch {
            // The repository is asked to restore only the consumption defaults, matching the
            // fields reset above.
            settingsRepository.restoreFuelConsumptionDefaults()
            _messages.tryEmit("Standard defaults restored.")
        }
    }

    /**
     * The main path for state edits, so derived errors are recomputed after each transform.
     */
    private fun updateState(transform: (SettingsUiState) -> SettingsUiState) {
        _uiState.update { transform(it).validate() }
    }

    private fun SettingsUiState.validate(): SettingsUiState {
        // Blank is checked first, so "" or "  " reports a missing rate rather than an invalid
        // number; "abc" or "7,5" gives the number error, "0" or "-1.5" gives the zero error, and
        // "7.5" clears the error.
        val below3000Value = below3000ConsumptionText.toDoubleOrNull()
        val below3000Error = when {
            below3000ConsumptionText.isBlank() -> "Enter a consumption rate"
            below3000Value == null -> "Enter a valid number"
            below3000Value <= 0.0 -> "Consumption rate must be greater than zero"
            else -> null
        }

        val above3000Value = aboveOrEqual3000ConsumptionText.toDoubleOrNull()
        // Same rules as the first rate, applied independently, so either field can be in error on
        // its own.
        val above3000Error = when {
            aboveOrEqual3000ConsumptionText.isBlank() -> "Enter a consumption rate"
            above3000Value == null -> "Enter a valid number"
            above3000Value <= 0.0 -> "Consumption rate must be greater than zero"
            else -> null
        }

        return copy(
            below3000ConsumptionError = below3000Error,
            aboveOrEqual3000ConsumptionError = above3000Error
        )
    }

    companion object {
        fun formatRate(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}
