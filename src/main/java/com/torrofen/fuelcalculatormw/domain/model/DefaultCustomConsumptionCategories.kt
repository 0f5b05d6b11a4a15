package com.torrofen.fuelcalculatormw.domain.model

/**
 * Engine ranges are contiguous and non-overlapping; the last category has no upper bound (null
 * max) so every cc value matches one entry. Id 0 marks entries not yet stored.
 */
object DefaultCustomConsumptionCategories {

    /** Default rates in km/L. */
    fun asDomain(): List<CustomConsumptionCategory> = listOf(
        CustomConsumptionCategory(
            id = 0L, name = "Motorcycle",
            minEngineCc = 0, maxEngineCc = 399,
            kmPerLitre = 30.0, sortOrder = 0
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Small Vehicle",
            minEngineCc = 400, maxEngineCc = 1499,
            kmPerLitre = 15.0, sortOrder = 1
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Medium Vehicle",
            minEngineCc = 1500, maxEngineCc = 2499,
            kmPerLitre = 10.0, sortOrder = 2
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Large Vehicle",
            minEngineCc = 2500, maxEngineCc = 3499,
            kmPerLitre = 7.0, sortOrder = 3
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Heavy Vehicle",
            minEngineCc = 3500, maxEngineCc = null,
            kmPerLitre = 4.5, sortOrder = 4
        ),
    )
}
