/*
 * Holds the last dismissed optional update version code and its dismissal time; null means none
 * recorded.
 */
package com.torrofen.fuelcalculatormw.data.update

data class UpdateDisplayPreferences(
    val lastDismissedOptionalVersionCode: Int? = null,
    val lastDismissedOptionalVersionAt: Long? = null,
)
