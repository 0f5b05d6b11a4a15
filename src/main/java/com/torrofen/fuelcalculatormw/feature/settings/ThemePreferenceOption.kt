package com.torrofen.fuelcalculatormw.feature.settings

/**
 * Theme preference option.
 */
enum class ThemePreferenceOption {
    /**
     * Follows the platform setting, unlike Light and Dark, which force one theme.
     */
    System,
    Light,
    Dark,
}
