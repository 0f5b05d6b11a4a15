/*
 * Declares a suspending contract for reporting one named usage event; every detail besides the
 * event name is optional and defaults to null.
 */
package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType

/**
 * Reports a single usage event.
 */
interface UsageEventReporter {
    suspend fun report(
        eventName: String,
        calculationMode: CalculationMode? = null,
        fuelType: FuelType? = null,
        destinationCount: Int? = null,
        returnToOrigin: Boolean? = null,
    )
}
