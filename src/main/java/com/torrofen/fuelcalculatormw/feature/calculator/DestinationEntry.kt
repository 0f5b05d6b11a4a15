/*
 * A single route stop, keyed by a random UUID string; the district may be unset.
 */
package com.torrofen.fuelcalculatormw.feature.calculator

import java.util.UUID

data class DestinationEntry(
    val id: String = UUID.randomUUID().toString(),
    val district: String? = null
)
