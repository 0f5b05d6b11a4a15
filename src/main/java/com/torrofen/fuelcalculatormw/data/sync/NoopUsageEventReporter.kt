/*
 * Singleton UsageEventReporter that ignores every event and all of its nullable details, returning
 * Unit without doing any work.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType

object NoopUsageEventReporter : UsageEventReporter {
    override suspend fun report(
        eventName: String,
        calculationMode: CalculationMode?,
        fuelType: FuelType?,
        destinationCount: Int?,
        returnToOrigin: Boolean?,
    ) = Unit
}
