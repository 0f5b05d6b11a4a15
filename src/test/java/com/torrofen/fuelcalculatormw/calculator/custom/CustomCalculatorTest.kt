/*
 * Drives the custom-rate calculator through the running app under Robolectric and checks several
 * things: the litres and cost it shows, the history record and saved route it writes, the path
 * taken when no category is active, and prefill from a pending route. Setup runs in order: the
 * rule chain prepares stored state before the activity starts, and each test may then seed a Room
 * price or publish a pending route before opening the screen. The private helpers then move
 * through the UI by scrolling the one vertical list and waiting for text. Results are read back
 * from the container's repositories, and Room is emptied after every test.
 */
package com.torrofen.fuelcalculatormw.calculator.custom

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoad
import com.torrofen.fuelcalculatormw.domain.routing.TargetCalculator
import com.torrofen.fuelcalculatormw.feature.calculator.custom.CustomCalculatorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import com.torrofen.fuelcalculatormw.calculator.government.SMALL_SCREEN

/** The custom-rate calculator, opened from the Calculator tab of the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CustomCalculatorTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * A getter, so the container is read from the application again on each use rather than
     * captured when the test class is built.
     */
    private val container get() = app.appContainer
    /**
     * Not a rule by itself: it is wrapped by the chain below, so the preparation block runs before
     * this rule launches the activity.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    // Onboarding done and the example categories in place before the activity starts.
    @get:Rule
    val chain: RuleChain = preparedBefore(rule) {
        skipIntroduction()
        // Records version "1.0.1" with note id 1 in the release-notes store before launch.
        appContainer.releaseNotesDisplayStore.markDisplayed("1.0.1", 1L)
        appContainer.customConsumptionCategoryRepository.restoreExampleCategories()
    }

    @After
    fun tearDown() {
        // The Room database is shared across tests, so each test's rows must go. The call runs on
        // Dispatchers.IO because Room rejects clearAllTables on the main thread, which is the test
        // thread under Robolectric.
        runBlocking(Dispatchers.IO) { FuelCalculatorDatabase.getInstance(app).clearAllTables() }
    }

    @Test
    fun mediumVehicleLilongweToMzuzuGivesLitresFromItsRateAndTheCost() {
        runBlocking {
            // Writes the petrol price straight into Room before the screen opens. The cost line
            // can only appear because this price is already cached.
            FuelCalculatorDatabase.getInstance(app).fuelPriceDao()
                .upsert(FuelPriceEntity("PETROL", 2530.0, "2026-12-01", "2026-12-01", 1L))
        }
        openCustomCalculator()
        pickFromDropdown("Starting district", "Lilongwe")
        // The destination field labelled "Destination 1" only exists after this click.
        rule.onNodeWithText("Add Destination").performClick()
        pickFromDropdown("Destination 1", "Mzuzu")
        scrollTo("Fuel Type")
        // Pairing the text with hasClickAction picks the selectable Petrol option rather than any
        // other node that reads "Petrol".
        rule.onNode(hasText("Petrol") and hasClickAction()).performClick()
        scrollTo("Medium Vehicle")
        rule.onNodeWithText("Medium Vehicle").performClick()
        calculate()
        // 366 km at the category's 10 km/L, priced at MK 2,530 per litre.
        scrollTo("36.60 LITRES")
        // 36.60 L × 2,530 = 92,598.00.
        scrollTo("MK 92,598.00")
    }

    @Test
    fun calculationIsSavedToHistoryAsCustomStandard() {
        // Publishing before the screen opens lets the calculator pick up Lilongwe to Mzuzu with
        // the return leg, so no district is picked by hand.
        publishRoute()
        openCustomCalculator()
        // Medium Vehicle is only scrolled past here, never clicked, so the default category choice
        // is what gets calculated. The 732 km is 366 km each way.
        scrollTo("Medium Vehicle")
        calculate()
        val record = runBlocking {
            // The 5-second timeout bounds the wait for the save to reach the flow, and single()
            // also fails if more than one record was written.
            withTimeout(5_000) { container.calculationHistoryRepository.historyRecords.first { it.isNotEmpty() }.single() }
        }
        assertEquals(CalculationMode.CUSTOM_STANDARD, record.calculationMode)
        // Motorcycle is the first active category, so it is the one taken: 732 km at 30 km/L.
        assertEquals("Motorcycle", record.customCategoryName)
        assertEquals(24.4, record.totalFuelLitres, 1e-9)
    }

    @Test
    fun withoutAnActiveCategoryCalculatingAsksForOne() {
        runBlocking {
            val categories = container.customConsumptionCategoryRepository
            // Each category is saved back as inactive, so the list of active categories becomes
            // empty while the rows remain.
            categories.observeAll().first().forEach { categories.update(it.copy(isActive = false)) }
        }
        publishRoute()
        openCustomCalculator()
        scrollTo("Return route")
        calculate()
        scrollTo("Select a custom consumption category before calculating.")
        // The link in the empty category card leads to Settings, where categories are managed.
        rule.onNode(verticalList).performScrollToIndex(0)
        scrollTo("Manage custom categories in Settings")
        rule.onNodeWithText("Manage custom categories in Settings").performClick()
        // "Appearance" is text on the screen the link opens, so finding it confirms that
        // navigation happened.
        waitFor("Appearance")
    }

    @Test
    fun routeFromPendingRouteLoaderFillsTheForm() {
        publishRoute()
        openCustomCalculator()
        // Both matchers must hold on one node: the field whose label and value are both in its
        // semantics.
        waitFor(hasText("Starting district") and hasText("Lilongwe"))
        waitFor(hasText("Destination 1") and hasText("Mzuzu"))
        scrollTo("Return route")
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun routeIsSavedUnderItsDefaultName() {
        publishRoute()
        openCustomCalculator()
        scrollTo("Save Route")
        rule.onNodeWithText("Save Route").performClick()
        settle()
        // hasText matches whole text by default, so "Save Route" is not matched, and this clicks
        // the dialog's Save button.
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        settle()
        val route = runBlocking { withTimeout(5_000) { container.savedRouteRepository.savedRoutes.first { it.isNotEmpty() } } }.single()
        // With nothing typed, the dialog's name is the start and the single destination joined by
        // "to".
        assertEquals("Lilongwe to Mzuzu" to listOf("Mzuzu"), route.name to route.destinations)
    }

    @Test
    fun pricesArrivingBeforeTheSettingsArePricedForThePreferredFuel() = rule.pricesBeforeSettingsFollowThePreferredFuel(
        app,
        create = { settings ->
            CustomCalculatorViewModel(
                settingsRepository = settings,
                fuelCalculator = container.fuelCalculator,
                calculationHistoryRepository = container.calculationHistoryRepository,
                savedRouteRepository = container.savedRouteRepository,
                pendingRouteLoader = container.pendingRouteLoader,
                customConsumptionCategoryRepository = container.customConsumptionCategoryRepository,
                customConsumptionRouteCalculator = container.customConsumptionRouteCalculator,
                fuelPriceRepository = container.fuelPriceRepository,
            )
        },
        price = { uiState.value.cachedFuelPricePerLitre },
    )

    /**
     * Targets the custom calculator with a return trip. Publishing must happen before
     * openCustomCalculator for the form to be filled.
     */
    private fun publishRoute() = container.pendingRouteLoader.publish(
        PendingRouteLoad("Lilongwe", listOf("Mzuzu"), returnToOrigin = true, TargetCalculator.CUSTOM),
    )

    private fun openCustomCalculator() {
        waitFor("Calculator")
        rule.onNodeWithText("Calculator").performClick()
        scrollTo("Open Custom Calculator")
        rule.onNodeWithText("Open Custom Calculator").performClick()
        // Waiting for the screen title keeps later lookups from running against the Calculator
        // tab.
        waitFor("Custom Standard Calculator")
    }

    private fun pickFromDropdown(label: String, district: String) {
        // Requiring EditableText picks the text field carrying the label, not some other node with
        // the same text. Settling after the click lets the menu items exist before one is clicked.
        rule.onNode(hasText(label) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
        settle()
        rule.onNodeWithText(district).performClick()
        settle()
    }

    private fun calculate() {
        scrollTo("Calculate Fuel")
        rule.onNodeWithText("Calculate Fuel").performClick()
        settle()
    }

    private fun settle() = rule.settle()

    /**
     * Matches the screen's scrollable list: a node that can scroll to a child and has a vertical
     * axis range.
     */
    private val verticalList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun scrollTo(text: String) {
        // Scrolls the list until a node with exactly this text is composed, then waits for it to
        // appear.
        rule.onNode(verticalList).performScrollToNode(hasText(text))
        waitFor(text)
    }

    private fun waitFor(text: String) = waitFor(hasText(text))

    private fun waitFor(matcher: SemanticsMatcher) = rule.waitFor(matcher)
}
