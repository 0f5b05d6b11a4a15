/*
 * Turns a saved calculation record into display strings for the history list. These are route
 * text, category label, two mode captions and cost text. The functions either branch on the
 * calculation mode or read record fields, and none changes the record.
 */
package com.torrofen.fuelcalculatormw.feature.history

import com.torrofen.fuelcalculatormw.core.common.formatCostOrUnavailable
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode

/**
 * Example: start "A", destinations ["B", "C"] and returnToOrigin true give "A -> B -> C -> A". No
 * destinations and no return give just "A".
 */
internal fun historyRoutePreview(record: CalculationHistoryRecord): String {
    return buildList {
        add(record.startingDistrict)
        addAll(record.destinations)
        if (record.returnToOrigin) {
            add(record.startingDistrict)
        }
    }.joinToString(separator = " -> ")
}

internal fun historyCategoryLabel(record: CalculationHistoryRecord): String {
    return when (record.calculationMode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> record.vehicleCategory.label
        // A null custom category name falls back to the generic "Custom Standard" label.
        CalculationMode.CUSTOM_STANDARD -> record.customCategoryName ?: "Custom Standard"
    }
}

internal fun historyStandardSupportText(record: CalculationHistoryRecord): String {
    return when (record.calculationMode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> "Official route value"
        CalculationMode.CUSTOM_STANDARD -> "Distance based"
    }
}

/**
 * Custom mode shows the same text as the support caption; only the government-mode wording
 * differs.
 */
internal fun historySegmentBadge(record: CalculationHistoryRecord): String {
    return when (record.calculationMode) {
        CalculationMode.MALAWI_GOVERNMENT_STANDARD -> "Official rate"
        CalculationMode.CUSTOM_STANDARD -> "Distance based"
    }
}

/**
 * Both the price per litre and the estimated cost are passed, so the shared formatter decides when
 * cost text is unavailable.
 */
internal fun historyCostText(record: CalculationHistoryRecord): String {
    return formatCostOrUnavailable(
        record.fuelPricePerLitre,
        record.estimatedCost
    )
}
