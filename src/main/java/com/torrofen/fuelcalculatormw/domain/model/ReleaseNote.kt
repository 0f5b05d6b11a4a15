/*
 * Holds one release note's version, text and dates; forceDisplay defaults to false and updatedAt
 * to null.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class ReleaseNote(
    val id: Long?,
    val version: String,
    val title: String,
    val description: String,
    val releaseDate: String,
    val forceDisplay: Boolean = false,
    val updatedAt: String? = null
)
