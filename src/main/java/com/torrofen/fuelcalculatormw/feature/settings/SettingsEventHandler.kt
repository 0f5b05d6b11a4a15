/*
 * Turns a SettingsViewModel into a function that forwards each SettingsEvent to onEvent.
 */
package com.torrofen.fuelcalculatormw.feature.settings

class SettingsEventHandler(
    private val viewModel: SettingsViewModel,
) : (SettingsEvent) -> Unit {
    override fun invoke(event: SettingsEvent) {
        viewModel.onEvent(event)
    }
}
