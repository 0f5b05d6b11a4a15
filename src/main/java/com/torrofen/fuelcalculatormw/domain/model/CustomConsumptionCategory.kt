/*
 * A user-defined engine-size band with its economy in kilometres per litre; null maximumCc means
 * open-ended.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class CustomConsumptionCategory(
    val id: Long,
    val name: String,
    val minimumCc: Int,
    val maximumCc: Int?,
    val consumptionKmPerLitre: Double,
    val description: String = "",
    val isActive: Boolean = true,
    val sortOrder: Int = 0
) {
    fun getCcRangeLabel(): String {
        return when {
            // For example, 1000 and 2000 give "1000–2000 cc", while a null maximum gives "1000 cc
            // and above".
            maximumCc != null -> "${minimumCc}–${maximumCc} cc"
            else              -> "${minimumCc} cc and above"
        }
    }
}
