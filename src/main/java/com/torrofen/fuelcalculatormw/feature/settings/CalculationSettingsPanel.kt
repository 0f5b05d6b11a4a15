/*
 * Names the two panels the calculation settings can show.
 */
package com.torrofen.fuelcalculatormw.feature.settings

internal enum class CalculationSettingsPanel { GovernmentRates, CustomSettings }
