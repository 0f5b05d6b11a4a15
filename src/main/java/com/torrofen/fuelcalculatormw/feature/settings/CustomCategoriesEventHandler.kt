package com.torrofen.fuelcalculatormw.feature.settings

@Suppress("FunctionName")
class CustomCategoriesEventHandler(
    private val viewModel: com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesViewModel,
) : (com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesEvent) -> Unit {
    /**
     * Being a function type, an instance can be handed out as a plain callback; every
     * CustomCategoriesEvent goes unchanged to the view model's onEvent.
     */
    override fun invoke(event: com.torrofen.fuelcalculatormw.feature.settings.customcategories.CustomCategoriesEvent) {
        viewModel.onEvent(event)
    }
}
