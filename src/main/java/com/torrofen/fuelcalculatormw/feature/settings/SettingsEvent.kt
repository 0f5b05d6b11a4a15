/*
 * Lists every user action the settings screen can report, as one sealed type so that a `when` over
 * it can be checked for exhaustiveness. Actions that carry input hold it directly: a fuel type, a
 * theme option or typed consumption text. Restoring defaults has separate click, confirm and
 * dismiss events.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import com.torrofen.fuelcalculatormw.domain.model.FuelType

sealed interface SettingsEvent {
    data class PreferredFuelTypeSelected(val fuelType: FuelType) : SettingsEvent
    /**
     * The value is the raw typed text, not a parsed number.
     */
    data class Below3000ConsumptionChanged(val value: String) : SettingsEvent
    data class AboveOrEqual3000ConsumptionChanged(val value: String) : SettingsEvent
    data object SaveClicked : SettingsEvent
    data object ResetReleaseNoteDisplayClicked : SettingsEvent
    data object ResetDashboardWelcomeClicked : SettingsEvent
    data object RestoreDefaultsClicked : SettingsEvent
    data object RestoreDefaultsDismissed : SettingsEvent
    data object RestoreDefaultsConfirmed : SettingsEvent
    data object SynchronizeNowClicked : SettingsEvent
    data class ThemeOptionSelected(val option: ThemePreferenceOption) : SettingsEvent
}
