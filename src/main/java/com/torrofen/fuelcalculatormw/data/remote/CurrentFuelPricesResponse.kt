/*
 * Holds current petrol and diesel prices; a missing field decodes as null.
 */
package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CurrentFuelPricesResponse(
    val petrol: RemoteFuelPrice? = null,
    val diesel: RemoteFuelPrice? = null
)
