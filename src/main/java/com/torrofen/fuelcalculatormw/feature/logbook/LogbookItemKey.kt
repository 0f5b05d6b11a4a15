package com.torrofen.fuelcalculatormw.feature.logbook

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry

/**
 * Provides the key for the item at [index] by applying [key] to that item.
 */
class LogbookItemKey(
    private val key: (LogbookEntry) -> Any,
    private val items: List<LogbookEntry>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index falls outside the captured items list.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
