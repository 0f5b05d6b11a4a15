/*
 * Content type function that ignores the record and always returns null.
 */
package com.torrofen.fuelcalculatormw.feature.history

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord

internal object NullContentType : (CalculationHistoryRecord) -> Nothing? {
    override fun invoke(record: CalculationHistoryRecord): Nothing? = null
}
