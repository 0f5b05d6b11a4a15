/*
 * Declares a file-private log tag string for this package.
 */
package com.torrofen.fuelcalculatormw.feature.settings.customcategories

/**
 * Private top-level, so only code in this file can reference it.
 */
private const val TAG = "CustomCategoriesVM"
