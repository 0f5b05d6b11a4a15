/*
 * Turns a per-record key function into an index-based one by looking up the record at that index.
 */
package com.torrofen.fuelcalculatormw.feature.history

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord

internal class ItemKeyAt(
    private val key: (CalculationHistoryRecord) -> Any,
    private val items: List<CalculationHistoryRecord>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
