/*
 * Builds the seed list of five engine-size consumption categories whose cc ranges run end to end
 * from 0 upward, each with a km/L rate and a sort position from 0 to 4.
 */
package com.torrofen.fuelcalculatormw.domain.model

/**
 * Adjacent bounds differ by one (399 then 400, 1499 then 1500), so no whole cc value falls between
 * categories; the last has a null maximum, covering 3500 cc and up, and each entry uses id 0L.
 */
object DefaultCustomConsumptionCategories {

    /** Default rates in km/L. */
    fun asDomain(): List<CustomConsumptionCategory> = listOf(
        CustomConsumptionCategory(
            id = 0L, name = "Motorcycle",
            minimumCc = 0, maximumCc = 399,
            consumptionKmPerLitre = 30.0, sortOrder = 0
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Small Vehicle",
            minimumCc = 400, maximumCc = 1499,
            consumptionKmPerLitre = 15.0, sortOrder = 1
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Medium Vehicle",
            minimumCc = 1500, maximumCc = 2499,
            consumptionKmPerLitre = 10.0, sortOrder = 2
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Large Vehicle",
            minimumCc = 2500, maximumCc = 3499,
            consumptionKmPerLitre = 7.0, sortOrder = 3
        ),
        CustomConsumptionCategory(
            id = 0L, name = "Heavy Vehicle",
            minimumCc = 3500, maximumCc = null,
            consumptionKmPerLitre = 4.5, sortOrder = 4
        ),
    )
}
