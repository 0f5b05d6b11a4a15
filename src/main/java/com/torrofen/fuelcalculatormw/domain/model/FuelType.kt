package com.torrofen.fuelcalculatormw.domain.model

/**
 * Fuel types supported by the calculator.
 */
enum class FuelType {
    /**
     * Values are matched by name, so renaming them changes stored or parsed data.
     */
    Petrol,
    Diesel,
}
