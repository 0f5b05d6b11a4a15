/*
 * Splits vehicles by engine size at 3000 cc, with display labels.
 */
package com.torrofen.fuelcalculatormw.domain.model

enum class VehicleCategory(val label: String) {
    BELOW_3000_CC("Below 3000 cc"),
    ABOVE_OR_EQUAL_3000_CC("3000 cc and Above")
}
