/*
 * Turns a per-item key function into a per-index one by reading the item at that index from the
 * list.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

internal class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
