/*
 * Supplies a list key function that returns null for every item.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
