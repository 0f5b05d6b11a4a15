/*
 * Builds the sections of the custom calculator screen, each one a shared calculator component or a
 * summary inside a card coloured by customPalette(). No section holds state: values come in as
 * parameters and user actions go out through callbacks, so the screen's state holder decides every
 * change. Most sections share the private CustomSectionCard frame of icon, title, optional
 * subtitle and content. The route form builds its own card so it can pad the form directly. The
 * page background is returned as a modifier for the caller to chain onto its container.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.custom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.AltRoute
import androidx.compose.material.icons.automirrored.filled.FactCheck
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material.icons.filled.PriceCheck
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.FuelTypeSelector
import com.torrofen.fuelcalculatormw.core.designsystem.SecondaryActionButton
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.feature.calculator.DestinationEntry
import com.torrofen.fuelcalculatormw.feature.calculator.RouteType
import com.torrofen.fuelcalculatormw.feature.calculator.components.RouteFormSection
import com.torrofen.fuelcalculatormw.feature.calculator.components.RoutePreview
import com.torrofen.fuelcalculatormw.feature.calculator.components.RouteTypeSelector
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatCurrency
import com.torrofen.fuelcalculatormw.feature.calculator.components.formatRate

// The custom screen's sections: the shared calculator components inside custom-palette cards.

@Composable
internal fun CustomPremiumPageBackground(modifier: Modifier): Modifier {
    // The palette is read during composition, which is why this modifier builder has to be
    // @Composable itself.
    val palette = customPalette()
    // The vertical gradient runs page, then a middle tint, then page again. In dark mode the
    // middle is accentDeep at 35% alpha and in light mode it is plain white, so the page brightens
    // in the centre and fades back.
    return modifier.background(
        Brush.verticalGradient(
            listOf(palette.page, if (palette.isDark) palette.accentDeep.copy(alpha = 0.35f) else Color.White, palette.page),
        ),
    )
}

/** Card in the custom palette; the content inherits the palette's text colour. */
@Composable
private fun CustomSectionCard(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val palette = customPalette()
    // contentColor set to palette.text makes every Text in the content use that colour unless it
    // sets its own. Light mode lifts the card by 3 dp, while dark mode has no shadow and relies on
    // the 1 dp border instead.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = palette.surface, contentColor = palette.text),
        elevation = CardDefaults.cardElevation(defaultElevation = if (palette.isDark) 0.dp else 3.dp),
        border = BorderStroke(1.dp, palette.border),
    ) {
        // The 12 dp spacing applies between the header row and every child the content emits,
        // because they all share this column.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The description is null because the title text beside the icon already names the
                // section.
                Icon(icon, contentDescription = null, tint = palette.accentSoft, modifier = Modifier.size(22.dp))
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // The subtitle line is emitted only for a non-null subtitle, so cards without
                    // one have a single-line header.
                    subtitle?.let { Text(it, color = palette.secondary, style = MaterialTheme.typography.bodySmall) }
                }
            }
            // The content runs in this column's scope, so it gets the 16 dp padding and 12 dp
            // spacing without setting them itself.
            content()
        }
    }
}

@Composable
internal fun CustomPremiumHeaderCard(modifier: Modifier = Modifier) {
    // The content lambda is empty, so the card shows only its header row. The 8 dp top padding is
    // added to the caller's modifier, so the header sits a little below whatever comes before it.
    CustomSectionCard(
        title = "Custom Standard Calculator",
        icon = Icons.Default.Tune,
        subtitle = "Route distance with your own fuel-consumption categories.",
        modifier = modifier.padding(top = 8.dp),
    ) {}
}

/**
 * Wraps RouteFormSection in a palette card without CustomSectionCard's header row and pads the
 * form by 16 dp. Every callback passes straight through except save, which is a no-op here.
 */
@Composable
internal fun CustomPremiumRouteFormSection(
    startingDistrict: String?,
    destinations: List<DestinationEntry>,
    hasAttemptedSubmit: Boolean,
    startingDistrictError: String?,
    destinationsError: String?,
    destinationErrors: Map<String, String>,
    onStartingDistrictSelected: (String) -> Unit,
    onDestinationDistrictSelected: (String, String) -> Unit,
    onRemoveDestination: (String) -> Unit,
    onMoveDestinationUp: (String) -> Unit,
    onMoveDestinationDown: (String) -> Unit,
    onAddDestinationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = customPalette()
    // No elevation is set here, so this card keeps Card's default in both modes, unlike the
    // section cards.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = palette.surface, contentColor = palette.text),
        border = BorderStroke(1.dp, palette.border),
    ) {
        // The preview and Save Route have their own item on this screen, so the form shows neither.
        RouteFormSection(
            startingDistrict = startingDistrict,
            destinations = destinations,
            routeType = RouteType.OneWay,
            hasAttemptedSubmit = hasAttemptedSubmit,
            startingDistrictError = startingDistrictError,
            destinationsError = destinationsError,
            destinationErrors = destinationErrors,
            isRouteValid = false,
            onStartingDistrictSelected = onStartingDistrictSelected,
            onDestinationDistrictSelected = onDestinationDistrictSelected,
            onRemoveDestination = onRemoveDestination,
            onMoveDestinationUp = onMoveDestinationUp,
            onMoveDestinationDown = onMoveDestinationDown,
            onAddDestination = onAddDestinationClick,
            onSaveRouteClicked = {},
            modifier = Modifier.padding(16.dp),
            showRoutePreview = false,
            showSaveRouteButton = false,
        )
    }
}

/**
 * Shows the route through RoutePreview and adds a Save Route button only when isRouteValid is
 * true. The form section hides its own save button, so this is the only place the custom screen
 * offers saving.
 */
@Composable
internal fun CustomPremiumRoutePreview(
    startingDistrict: String,
    destinations: List<String>,
    routeType: RouteType,
    isRouteValid: Boolean,
    onSaveRouteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomSectionCard(title = "Route Preview", icon = Icons.Outlined.Map, modifier = modifier) {
        RoutePreview(startingDistrict = startingDistrict, destinationDistricts = destinations, routeType = routeType)
        if (isRouteValid) {
            SecondaryActionButton(text = "Save Route", onClick = onSaveRouteClick)
        }
    }
}

/**
 * Puts RouteTypeSelector in a section card and passes each selection straight to
 * onRouteTypeSelected.
 */
@Composable
internal fun CustomPremiumRouteType(
    routeType: RouteType,
    onRouteTypeSelected: (RouteType) -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomSectionCard(title = "Route Type", icon = Icons.AutoMirrored.Filled.AltRoute, modifier = modifier) {
        RouteTypeSelector(selectedRouteType = routeType, onRouteTypeSelected = onRouteTypeSelected)
    }
}

/**
 * Puts FuelTypeSelector in a section card and passes each selection straight to
 * onFuelTypeSelected.
 */
@Composable
internal fun CustomPremiumFuelType(
    fuelType: FuelType,
    onFuelTypeSelected: (FuelType) -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomSectionCard(title = "Fuel Type", icon = Icons.Default.LocalGasStation, modifier = modifier) {
        FuelTypeSelector(selectedFuelType = fuelType, onFuelTypeSelected = onFuelTypeSelected)
    }
}

/** Active categories as radio rows; with none active, a hint. The link opens Settings either way. */
@Composable
internal fun CustomPremiumConsumptionCategory(
    activeCategories: List<CustomConsumptionCategory>,
    selectedCategory: CustomConsumptionCategory?,
    onCategorySelected: (CustomConsumptionCategory) -> Unit,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = customPalette()
    CustomSectionCard(
        title = "Consumption Category",
        icon = Icons.Default.Speed,
        subtitle = "Choose one of your active custom categories",
        modifier = modifier,
    ) {
        // For an empty list, forEach below emits nothing, so the card shows only this hint and the
        // Settings link.
        if (activeCategories.isEmpty()) {
            Text("No active custom categories. Add or activate one in Settings.", color = palette.secondary)
        }
        // Selection compares ids, so a selectedCategory that is null or not in this list leaves
        // every radio unselected.
        activeCategories.forEach { category ->
            val selected = category.id == selectedCategory?.id
            // The whole row is the click target and is announced as a radio button. RadioButton
            // gets onClick = null so that only the row handles the tap and a click is never
            // handled twice.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, role = Role.RadioButton, onClick = { onCategorySelected(category) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = null)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(category.name, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                    // The detail line puts the cc range label before the rate with two decimals.
                    // For example, a rate of 7.142 ends the line with "7.14 km/L".
                    Text(
                        text = "${category.getCcRangeLabel()} · ${formatRate(category.consumptionKmPerLitre)} km/L",
                        color = palette.secondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        TextButton(onClick = onNavigateToSettings) {
            Text("Manage custom categories in Settings", color = palette.accentSoft)
        }
    }
}

/**
 * The subtitle depends only on isUsingCachedFuelPrices, while the body depends only on whether the
 * price is null. For example, "Petrol" with 2530.0 shows "Petrol / MK 2,530.00 / L".
 */
@Composable
internal fun CustomPremiumFuelPrice(
    fuelTypeName: String,
    cachedFuelPricePerLitre: Double?,
    isUsingCachedFuelPrices: Boolean,
    modifier: Modifier = Modifier,
) {
    CustomSectionCard(
        title = "Fuel Price",
        icon = Icons.Default.PriceCheck,
        subtitle = if (isUsingCachedFuelPrices) "Using previously synchronized fuel prices." else "Waiting for latest price",
        modifier = modifier,
    ) {
        // A null price shows a waiting message in place of an amount.
        Text(
            text = "$fuelTypeName / " +
                (cachedFuelPricePerLitre?.let { "${formatCurrency(it)} / L" } ?: "Waiting for latest fuel price..."),
            color = customPalette().secondary,
        )
    }
}

/**
 * Shows the chosen inputs as label and value rows. The rate and local-running litres arrive
 * already formatted as strings, and this only adds their units or a fallback word.
 */
@Composable
internal fun CustomPremiumSummary(
    startingDistrict: String?,
    destinationsCount: Int,
    routeType: RouteType,
    fuelType: FuelType,
    customCategoryName: String,
    customCategoryValue: String?,
    localRunningLitres: String?,
    modifier: Modifier = Modifier,
) {
    val palette = customPalette()
    // Each null input falls back to a word: "Not selected", "Not set" or "None". Route type and
    // fuel type test one value and treat everything else as the other, so any route type other
    // than OneWay reads "Return to start" and any fuel other than Petrol reads "Diesel". The
    // calculation standard row always shows the custom-standard label.
    val rows = listOf(
        "Starting district" to (startingDistrict ?: "Not selected"),
        "Destinations" to destinationsCount.toString(),
        "Route type" to if (routeType == RouteType.OneWay) "End at final destination" else "Return to start",
        "Fuel type" to if (fuelType == FuelType.Petrol) "Petrol" else "Diesel",
        "Calculation standard" to CalculationMode.CUSTOM_STANDARD.label,
        "Custom category" to customCategoryName,
        "Consumption rate" to (customCategoryValue?.let { "$it km/L" } ?: "Not set"),
        "Local-running litres" to (localRunningLitres?.let { "$it L" } ?: "None"),
    )
    CustomSectionCard(title = "Calculation Summary", icon = Icons.AutoMirrored.Filled.FactCheck, modifier = modifier) {
        // Label and value split the row 0.9 to 1.1, giving values a little more room. For example,
        // a 200 dp row minus the 12 dp gap leaves 188 dp, which splits into 84.6 dp and 103.4 dp.
        rows.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(label, modifier = Modifier.weight(0.9f), color = palette.secondary)
                Text(value, modifier = Modifier.weight(1.1f), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
