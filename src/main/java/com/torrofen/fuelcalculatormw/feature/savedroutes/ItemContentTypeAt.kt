/*
 * Turns a per-item content-type function into a per-index one by reading the item at that index
 * from the list, which throws if out of range.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
