package com.torrofen.fuelcalculatormw.feature.settings

/**
 * Sync status shown in settings.
 */
enum class SettingsSyncIndicator {
    Synchronized,
    Cached,
    Failed,
    /**
     * Kept apart from Failed, so a state with no attempt yet has its own value.
     */
    Never,
}
