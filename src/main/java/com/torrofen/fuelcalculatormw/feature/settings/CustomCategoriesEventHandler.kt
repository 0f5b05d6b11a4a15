/*
 * Wraps a CustomCategoriesViewModel as a function of CustomCategoriesEvent, so callers can send
 * events without holding a view model reference.
 */
package com.torrofen.fuelcalculatormw.feature.settings

import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesEvent
import com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesViewModel

class CustomCategoriesEventHandler(
    private val viewModel: CustomCategoriesViewModel,
) : (CustomCategoriesEvent) -> Unit {
    override fun invoke(event: CustomCategoriesEvent) {
        viewModel.onEvent(event)
    }
}
