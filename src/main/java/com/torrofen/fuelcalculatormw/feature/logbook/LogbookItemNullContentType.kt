package com.torrofen.fuelcalculatormw.feature.logbook

/**
 * A top-level object used as the default `contentType` lambda; always returns null.
 */
object LogbookItemNullContentType : (Any?) -> Any? {
    /**
     * Returning null for every item gives all rows one shared content type, so any row's slot can
     * be reused for any other.
     */
    override fun invoke(item: Any?): Any? = null
}
