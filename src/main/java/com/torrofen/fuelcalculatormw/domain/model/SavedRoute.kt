/*
 * Holds a named trip from a starting district through listed destinations, optionally returning.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class SavedRoute(
    val id: Long,
    val name: String,
    val startingDistrict: String,
    val destinations: List<String>,
    val returnToOrigin: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
)
