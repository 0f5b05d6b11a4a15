/*
 * Drives the government-rate calculator through the running app under Robolectric. It checks the
 * official litres and cost for a chosen route, the missing-destination error, saving a route under
 * a typed name and rejecting a blank one, and prefill from a pending route when no price is
 * cached. Each test either seeds a Room price or publishes a pending route, opens the screen
 * through the Calculator tab, and fills the form with helpers that pick districts, scroll the
 * single vertical list and wait for text. Results come back through the container's repositories,
 * and Room is emptied after each test so no rows leak between them.
 */
package com.torrofen.fuelcalculatormw.calculator.government

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoad
import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator
import com.torrofen.fuelcalculatormw.feature.calculator.government.GovernmentCalculatorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.torrofen.fuelcalculatormw.preparedBefore
import com.torrofen.fuelcalculatormw.pricesBeforeSettingsFollowThePreferredFuel
import com.torrofen.fuelcalculatormw.settle
import com.torrofen.fuelcalculatormw.skipIntroduction
import com.torrofen.fuelcalculatormw.waitFor

/** The government-rate calculator, opened from the Calculator tab of the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GovernmentCalculatorTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    private val container get() = app.appContainer
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = preparedBefore(rule) { skipIntroduction() }

    @After
    fun tearDown() {
        // Empties the shared Room database after each test. It runs on Dispatchers.IO because Room
        // refuses clearAllTables on the main thread, which is the test thread here.
        runBlocking(Dispatchers.IO) { FuelCalculatorDatabase.getInstance(app).clearAllTables() }
    }

    @Test
    fun returnTripInDieselBelow3000ccShowsOfficialLitresAndCostAndIsSavedToHistory() {
        runBlocking {
            // Caches a diesel price of MK 2,700 in Room, so the form shows a price and the result
            // has a cost.
            FuelCalculatorDatabase.getInstance(app).fuelPriceDao()
                .upsert(FuelPriceEntity("DIESEL", 2700.0, "2026-12-01", "2026-12-01", 1L))
        }
        openGovernmentCalculator()
        // Districts are picked in field order: index 0 is the start, and each index after it is
        // the destination with that number.
        pickDistrict(0, "Lilongwe")
        pickDistrict(1, "Blantyre")
        // A third district field only appears after this click, so pickDistrict(2, ...) must come
        // after it.
        rule.onNodeWithText("Add Destination").performClick()
        settle()
        pickDistrict(2, "Zomba")
        scrollTo("Return to start")
        rule.onNode(hasText("Return to start") and hasClickAction()).performClick()
        settle()
        // Both strings must match a whole node text exactly, so these waits confirm that route
        // rows start at Lilongwe and at Zomba, the leg the return adds.
        waitFor("Lilongwe ->")
        waitFor("Zomba ->")
        scrollTo("Diesel")
        rule.onNode(hasText("Diesel") and hasClickAction()).performClick()
        scrollTo("Fuel Price")
        // Confirms the seeded Room price was read and is shown for the chosen fuel.
        waitFor("Diesel / MK 2,700.00 / L")
        // Scrolls the vehicle options into view, where the below-3000 cc rate is shown, before
        // that option is clicked.
        scrollTo("7.14 km/L")
        rule.onNode(hasText("Below 3000 cc") and hasClickAction()).performClick()
        calculate()
        // Official below-3000 cc litres: 44 + 9 + 40, priced at MK 2,700 per litre.
        scrollTo("93 LITRES")
        // 93 L × 2,700 = 251,100.00.
        scrollTo("MK 251,100.00")
        val record = runBlocking {
            // No timeout here, so if nothing is saved the test blocks on this flow instead of
            // failing.
            container.calculationHistoryRepository.historyRecords.first { it.isNotEmpty() }.single()
        }
        assertEquals(listOf("Blantyre", "Zomba"), record.destinations)
        assertEquals(true, record.returnToOrigin)
        assertEquals(FuelType.Diesel, record.fuelType)
        assertEquals(VehicleCategory.BELOW_3000_CC, record.vehicleCategory)
        assertEquals(CalculationMode.MALAWI_GOVERNMENT_STANDARD, record.calculationMode)
        // The 93 L is the sum of the three official legs, so the record carries the same total as
        // the screen.
        assertEquals(93.0, record.totalFuelLitres, 1e-9)
    }

    @Test
    fun emptyDestinationShowsItsErrorAfterCalculate() {
        openGovernmentCalculator()
        pickDistrict(0, "Lilongwe")
        // Only the start is set, so Destination 1 is still empty when calculating.
        calculate()
        waitFor("Select a destination")
        // Zero rows holds only because tearDown empties the table after every test; it shows a
        // failed calculation writes no history.
        assertEquals(0, runBlocking { container.calculationHistoryRepository.historyRecords.first().size })
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun savingTheRouteStoresItUnderTheTypedName() {
        publishRoute()
        openGovernmentCalculator()
        scrollTo("Save Route")
        rule.onNodeWithText("Save Route").performClick()
        // step() moves the test clock forward before settling, so the dialog is in place before
        // its default name is looked up.
        step()
        waitFor("Lilongwe to Mzuzu")
        // The field is found by its default text "Lilongwe to Mzuzu" and replaced with the typed
        // name.
        setText(hasText("Lilongwe to Mzuzu"), "Field visit")
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        step()
        val route = runBlocking { container.savedRouteRepository.savedRoutes.first { it.isNotEmpty() }.single() }
        assertEquals("Field visit", route.name)
        assertEquals("Lilongwe", route.startingDistrict)
        assertEquals(listOf("Mzuzu"), route.destinations)
        // Start, destinations and the return flag come from the published route; only the name
        // came from the dialog.
        assertEquals(true, route.returnToOrigin)
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun blankRouteNameIsRejected() {
        publishRoute()
        openGovernmentCalculator()
        scrollTo("Save Route")
        rule.onNodeWithText("Save Route").performClick()
        settle()
        // A single space is typed, so a name that is only whitespace counts as blank.
        setText(hasText("Lilongwe to Mzuzu"), " ")
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        waitFor("Enter a route name")
    }

    @Test
    fun routeFromPendingRouteLoaderFillsTheFormAndWithoutAPriceTheCostWaits() {
        publishRoute()
        openGovernmentCalculator()
        // "Mzuzu ->" is a route row, present only once the pending route has filled the form.
        scrollTo("Mzuzu ->")
        // A clickable node reading "Lilongwe" is the starting district field holding the published
        // start.
        waitFor(hasText("Lilongwe") and hasClickAction())
        calculate()
        // Mzuzu and back at the official below-3000 cc litres, no price cached.
        scrollTo("102 LITRES")
        scrollTo("Fuel cost will appear when the latest price is available.")
    }

    @Test
    fun pricesArrivingBeforeTheSettingsArePricedForThePreferredFuel() = rule.pricesBeforeSettingsFollowThePreferredFuel(
        app,
        create = { settings ->
            GovernmentCalculatorViewModel(
                settingsRepository = settings,
                routeProvider = container.routeProvider,
                fuelCalculator = container.fuelCalculator,
                calculationHistoryRepository = container.calculationHistoryRepository,
                savedRouteRepository = container.savedRouteRepository,
                pendingRouteLoader = container.pendingRouteLoader,
                fuelPriceRepository = container.fuelPriceRepository,
            )
        },
        price = { uiState.value.cachedFuelPricePerLitre },
    )

    /**
     * Targets the government calculator with a return trip; the screen must be opened after this
     * for the form to be filled.
     */
    private fun publishRoute() = container.pendingRouteLoader.publish(
        PendingRouteLoad("Lilongwe", listOf("Mzuzu"), returnToOrigin = true, TargetCalculator.GOVERNMENT),
    )

    private fun openGovernmentCalculator() {
        waitFor("Calculator")
        rule.onNodeWithText("Calculator").performClick()
        waitFor("Open MW Government Rates Calculator")
        rule.onNodeWithText("Open MW Government Rates Calculator").performClick()
        waitFor("Route Planning")
    }

    /** Opens the district field at [index] (0 is the start) and picks [district] from its menu. */
    private fun pickDistrict(index: Int, district: String) {
        val label = if (index == 0) "Starting district" else "Destination $index"
        scrollTo(label)
        // Clicks the first "Select district" placeholder on screen, not the one under the label.
        // This works only while earlier fields already hold a district, so callers must fill
        // fields in index order.
        rule.onAllNodes(hasClickAction() and hasText("Select district"))[0].performClick()
        settle()
        // onLast takes the last clickable node with the district's name, which is the menu entry,
        // not a field already showing that district. performScrollTo brings the entry into view
        // before the click.
        rule.onAllNodes(hasText(district) and hasClickAction()).onLast().performScrollTo().performClick()
        settle()
    }

    // The SetText action alone: performTextReplacement would focus the field, and a blinking cursor
    // in the dialog keeps Compose from ever getting idle under Robolectric.
    private fun setText(matcher: SemanticsMatcher, text: String) {
        rule.onNode(matcher).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }
    }

    private fun calculate() {
        scrollTo("Calculate Fuel")
        rule.onNodeWithText("Calculate Fuel").performClick()
        settle()
    }

    private fun step() {
        // Moves the main clock 500 ms before settling, so time-driven changes run even when the
        // clock is not advanced on its own.
        rule.mainClock.advanceTimeBy(500)
        settle()
    }

    private fun settle() = rule.settle()

    private val verticalList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun scrollTo(text: String) {
        rule.onNode(verticalList).performScrollToNode(hasText(text))
        waitFor(text)
    }

    private fun waitFor(text: String) = waitFor(hasText(text))

    private fun waitFor(matcher: SemanticsMatcher) = rule.waitFor(matcher)
}

/** A dialog with a text field never settles on the large screen under Robolectric: its tests use this one. */
internal const val SMALL_SCREEN = "w320dp-h470dp-mdpi"
