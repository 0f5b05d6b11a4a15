/*
 * Picks which of two calculators a pending route load is meant for.
 */
package com.torrofen.fuelcalculatormw.domain.routing

enum class TargetCalculator {
    GOVERNMENT,
    CUSTOM
}
