/*
 * Maps a list index to the content type of the record at that position, for index-based lazy list
 * callbacks.
 */
package com.torrofen.fuelcalculatormw.feature.history

import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord

internal class ItemContentTypeAt(
    private val contentType: (CalculationHistoryRecord) -> Any?,
    private val items: List<CalculationHistoryRecord>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
