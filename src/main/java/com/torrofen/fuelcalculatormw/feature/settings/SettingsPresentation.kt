/*
 * Turns settings state into display values: a sync status, a fuel price label and a flag for
 * whether a link exists.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import java.util.Locale

/**
 * Branch order matters. With no timestamp and no prices the result is Never, even offline. Offline
 * with prices gives Cached rather than Failed. Online with prices gives Synchronized.
 */
internal fun settingsSyncIndicator(state: SettingsUiState): SettingsSyncIndicator = when {
    state.lastSynchronizedAt == null && !state.hasFuelPrices -> SettingsSyncIndicator.Never
    !state.isOnline && state.hasFuelPrices -> SettingsSyncIndicator.Cached
    !state.isOnline -> SettingsSyncIndicator.Failed
    state.hasFuelPrices -> SettingsSyncIndicator.Synchronized
    else -> SettingsSyncIndicator.Never
}

/**
 * Null, zero or negative prices show "Not available". For example, 1234.5 becomes "MK 1,234.50/L",
 * since the US locale fixes comma grouping and a dot decimal.
 */
internal fun formatSettingsFuelPrice(value: Double?): String = value
    ?.takeIf { it > 0.0 }
    ?.let { "MK ${String.format(Locale.US, "%,.2f", it)}/L" }
    ?: "Not available"

internal fun hasAvailableSettingsLink(value: String?): Boolean = !value.isNullOrBlank()
