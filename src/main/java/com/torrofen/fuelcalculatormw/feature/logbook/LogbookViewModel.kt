package com.torrofen.fuelcalculatormw.feature.logbook

/** Keep only characters that can form a valid mileage number (digits and a decimal point). */
private fun String.onlyMileageCharacters(): String = buildString {
    this@onlyMileageCharacters.forEachIndexed { index, char ->
        if (char.isDigit() || (char == '.' && this@onlyMileageCharacters.indexOf('.') == index)) {
            append(char)
        }
    }
}

/**
 * Whole numbers show without ".0", so 150.0 becomes "150" while 150.5 stays "150.5".
 */
private fun Double.toFormText(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()

private const val TAG = "LogbookViewModel"
