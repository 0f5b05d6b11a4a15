/*
 * Helpers that turn epoch-millisecond timestamps and litre or cost amounts into display strings.
 */
package com.torrofen.fuelcalculatormw.core.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatShortDate(timestampMillis: Long): String {
    val formatter = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    return formatter.format(Date(timestampMillis))
}

fun formatDateAndTime(timestampMillis: Long): String {
    val formatter = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
    return formatter.format(Date(timestampMillis))
}

/**
 * Whole values print without decimals, so 12.0 gives "12", while 12.5 gives "12.50". Locale.US
 * keeps a dot as the decimal separator.
 */
fun formatLitres(value: Double): String {
    return if (value == value.toLong().toDouble()) value.toLong().toString() else "%.2f".format(Locale.US, value)
}

/**
 * The cost shows only when the price per litre is above zero. For example, a price of 1500.0 and a
 * cost of 1234.5 give "MK 1,234.50".
 */
fun formatCostOrUnavailable(fuelPricePerLitre: Double, estimatedCost: Double): String {
    return if (fuelPricePerLitre > 0.0) {
        "MK ${"%,.2f".format(Locale.US, estimatedCost)}"
    } else {
        "Cost unavailable"
    }
}
