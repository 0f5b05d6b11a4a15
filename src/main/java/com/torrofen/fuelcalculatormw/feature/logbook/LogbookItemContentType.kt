package com.torrofen.fuelcalculatormw.feature.logbook

import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry

/**
 * Provides the content type for the item at [index] by applying [contentType]
 * to that item.
 */
class LogbookItemContentType(
    private val contentType: (LogbookEntry) -> Any?,
    private val items: List<LogbookEntry>,
) : (Int) -> Any? {
    /**
     * The index must stay within the captured items list, or an IndexOutOfBoundsException is
     * thrown.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
