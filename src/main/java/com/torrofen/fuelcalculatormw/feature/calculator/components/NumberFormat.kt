package com.torrofen.fuelcalculatormw.feature.calculator.components

import com.torrofen.fuelcalculatormw.core.common.formatLitres
import java.util.Locale

// Locale.US keeps the decimal point a dot on every device, as in core/common/DateAndCurrencyFormat.kt.

/** Consumption rate in km/L with two decimals, e.g. 7.14 or 5.00. */
fun formatRate(value: Double): String = String.format(Locale.US, "%.2f", value)

/** Drops the decimals for whole numbers (12.0 gives "12", 12.345 gives "12.35"). */
fun formatSmart(value: Double): String = formatLitres(value)

/** Rounded to a whole number with grouping, e.g. 1234.6 gives "1,235". */
fun formatWhole(value: Double): String = String.format(Locale.US, "%,.0f", value)

/** 12345.6 gives "MK 12,345.60". */
fun formatCurrency(value: Double): String = "MK ${String.format(Locale.US, "%,.2f", value)}"

/** Custom-standard litres are derived from distance / rate, so they always keep two decimals. */
fun formatCustomLitres(value: Double): String = String.format(Locale.US, "%,.2f", value)
