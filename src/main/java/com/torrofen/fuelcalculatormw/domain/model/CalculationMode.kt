/*
 * Selects which consumption standard a calculation uses; label is display text.
 */
package com.torrofen.fuelcalculatormw.domain.model

enum class CalculationMode(val label: String) {
    MALAWI_GOVERNMENT_STANDARD("MW Government Rates"),
    CUSTOM_STANDARD("Custom Standard")
}
