/*
 * Turns a route's destination list and its fuel segments into JSON text for storage and back, with
 * segments passing through FuelBreakdownDto. Blank text decodes to an empty list.
 */
package com.torrofen.fuelcalculatormw.data.local

import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Converts between the JSON storage format and domain route models.
 */
object RouteJsonCodec {

    private val json = Json {
        // Unknown keys are skipped, so text that holds extra fields still decodes.
        ignoreUnknownKeys = true
    }

    fun encodeDestinations(destinations: List<String>): String {
        return json.encodeToString(destinations)
    }

    fun decodeDestinations(jsonText: String): List<String> {
        return if (jsonText.isBlank()) {
            emptyList()
        } else {
            json.decodeFromString(jsonText)
        }
    }

    fun encodeSegments(segments: List<FuelBreakdown>): String {
        return json.encodeToString(segments.map { it.toDto() })
    }

    /**
     * Non-blank text that is not valid JSON throws from decodeFromString.
     */
    fun decodeSegments(jsonText: String): List<FuelBreakdown> {
        return if (jsonText.isBlank()) {
            emptyList()
        } else {
            json.decodeFromString<List<FuelBreakdownDto>>(jsonText)
                .map { it.toDomain() }
        }
    }
}
