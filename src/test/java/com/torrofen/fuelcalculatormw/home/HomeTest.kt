/*
 * Drives Home, the Calculator tab and About in the running MainActivity under Robolectric. A
 * custom RuleChain writes two settings before the activity rule launches the app, so every test
 * starts on Home without onboarding or the welcome card. Tests seed data straight into the Room
 * DAOs or the history repository, then find texts by waiting on the semantics tree and scrolling
 * the vertical home list. tearDown empties all tables, because the same database instance is
 * fetched for each test.
 */
package com.torrofen.fuelcalculatormw.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerEntity
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner

/** Home, the Calculator tab and About, driven through the started app. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * A getter, so each use reads through the current app container.
     */
    private val settings get() = app.appContainer.settingsRepository
    /**
     * A getter that asks getInstance each time; it is used for both DAO seeding and tearDown.
     */
    private val database get() = FuelCalculatorDatabase.getInstance(app)
    private val rule = createAndroidComposeRule<MainActivity>()

    // Onboarding done and the welcome already answered before the activity starts, so it opens on Home.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // runBlocking makes sure both settings are stored before base.evaluate starts the
                // activity rule inside the chain.
                runBlocking {
                    settings.setOnboardingCompleted(true)
                    settings.setDashboardWelcomeSeen(true)
                }
                base.evaluate()
            }
        }
    }).around(rule)

    @After
    fun tearDown() {
        // Room's clearAllTables is not allowed on the main thread, hence Dispatchers.IO.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
    }

    @Test
    fun homeShowsSyncedPricesBannerAndRecentCalculations() {
        runBlocking {
            // A Petrol price of 2530.0 is expected on Home as "MK 2,530.00/L".
            database.fuelPriceDao().upsert(FuelPriceEntity("Petrol", 2530.0, "2026-12-01", "2026-12-01", 1L))
            // replaceAll with a single banner whose action is "HISTORY"; the next test relies on
            // that action to open the History screen.
            database.dashboardBannerDao().replaceAll(listOf(banner("Fuel prices updated", "HISTORY")))
            // Home shows the record's routeSummary text as given, which is the "Lilongwe → Zomba"
            // found below.
            app.appContainer.calculationHistoryRepository.save(record("Lilongwe → Zomba"))
        }
        waitFor("Fuel prices updated")
        // Each scrollTo fails if the text is not an item in the vertical list, so these four lines
        // check both that each section is present and that it is reachable.
        scrollTo("MK 2,530.00/L")
        scrollTo("Lilongwe → Zomba")
        scrollTo("See all")
        scrollTo("Start calculation")
    }

    @Test
    fun quickActionsAndBannerOpenTheirScreens() {
        runBlocking { database.dashboardBannerDao().replaceAll(listOf(banner("Your trips", "HISTORY"))) }
        waitFor("Your trips")
        // Tapping the banner follows its "HISTORY" action to the History screen.
        rule.onNodeWithText("Your trips").performClick()
        waitFor("Calculation History")
        // The "Home" tab brings the app back to the dashboard before each next quick action.
        rule.onNodeWithText("Home").performClick()
        scrollTo("Open Saved Routes")
        rule.onNodeWithText("Open Saved Routes").performClick()
        waitFor("Reuse your frequent journeys")
        rule.onNodeWithText("Home").performClick()
        scrollTo("Open Logbook")
        rule.onNodeWithText("Open Logbook").performClick()
        waitFor("Vehicle Logbook")
        rule.onNodeWithText("Home").performClick()
        scrollTo("Open MW Government Rates Calculator")
        rule.onNodeWithText("Open MW Government Rates Calculator").performClick()
        waitFor(GOVERNMENT_SCREEN_TEXT)
    }

    @Test
    fun welcomeCardGoesAwayForGoodOnceAnswered() {
        // The welcome flag is cleared after launch, so the card comes back through the settings
        // flow while Home is already showing.
        runBlocking { settings.setDashboardWelcomeSeen(false) }
        waitFor("Got it")
        // Opening the custom calculator from the welcome card is expected to store the welcome as
        // seen, too, which the assertion below reads from the settings flow.
        rule.onNodeWithText("Custom Calculator").performClick()
        waitFor(CUSTOM_SCREEN_TEXT)
        back()
        waitFor("Open Custom Calculator")
        // assertDoesNotExist passes only when no node has the text, so the card must be gone after
        // returning from the calculator.
        rule.onNodeWithText("Got it").assertDoesNotExist()
        assertTrue(runBlocking { settings.userSettings.first().dashboardWelcomeSeen })
    }

    @Test
    fun calculatorTabCardsOpenBothCalculators() {
        rule.onNodeWithText("Calculator").performClick()
        waitFor("Choose Calculation Type")
        rule.onNodeWithText("Open MW Government Rates Calculator").performClick()
        waitFor(GOVERNMENT_SCREEN_TEXT)
        // After going back the calculator tab's list may be scrolled differently, so the custom
        // card is scrolled into view before the click.
        back()
        scrollTo("Open Custom Calculator")
        rule.onNodeWithText("Open Custom Calculator").performClick()
        waitFor(CUSTOM_SCREEN_TEXT)
    }

    @Test
    fun aboutOpensFromSettingsAndGoesBack() {
        rule.onNodeWithText("Settings").performClick()
        scrollTo("About Fuel Calculator MW")
        rule.onNodeWithText("About Fuel Calculator MW").performClick()
        waitFor("Brightline Studio")
        // verticalList here is About's list, the screen that is open at this point; scrolling to
        // "Saved routes" checks that the text is reachable in it.
        rule.onNode(verticalList).performScrollToNode(hasText("Saved routes"))
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("About Fuel Calculator MW")
        // The About screen's text must be gone once back returns to Settings.
        rule.onNodeWithText("Brightline Studio").assertDoesNotExist()
    }

    @Test
    fun gotItHidesWelcomeAndStaysHome() {
        runBlocking { settings.setDashboardWelcomeSeen(false) }
        waitFor("Got it")
        rule.onNodeWithText("Got it").performClick()
        // Waits up to 5 seconds for the welcome card to leave the tree; onAllNodes returns an
        // empty list instead of failing.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Got it")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Open Custom Calculator").assertExists()
        assertTrue(runBlocking { settings.userSettings.first().dashboardWelcomeSeen })
    }

    @Test
    fun emptyStatesShowBeforeAnySync() {
        // Tables are emptied at the start of this test, so no price, banner or record is present
        // whatever ran before in the same process.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        waitFor("Synchronize to load dashboard banners.")
        scrollTo("No fuel prices yet")
        scrollTo("No calculations yet")
    }

    // The home list, not the banner pager beside it, which scrolls sideways.
    private val verticalList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun back() {
        // Back goes through the activity's dispatcher on the UI thread; waitForIdle then lets the
        // navigation and recomposition finish.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    private fun waitFor(text: String) {
        // Polls the semantics tree for up to 5 seconds and fails with a timeout if no node ever
        // has exactly this text.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun scrollTo(text: String) {
        // performScrollToNode fails when the list holds no matching item, and the wait that
        // follows gives the node time to compose.
        rule.onNode(verticalList).performScrollToNode(hasText(text))
        waitFor(text)
    }

    /**
     * Every banner here has id 1 and no image, dates or button text, so only title and action
     * change what Home shows.
     */
    private fun banner(title: String, action: String) = DashboardBannerEntity(
        id = 1, imageUrl = "", localImagePath = null, title = title, subtitle = null, buttonText = null,
        buttonAction = action, externalUrl = null, sortOrder = 0, startDate = null, endDate = null,
        updatedAt = null, lastSyncedAt = 1L,
    )

    /**
     * A record with no segments; only routeSummary varies, and that is the text Home lists.
     */
    private fun record(summary: String) = CalculationHistoryRecord(
        id = 0, createdAt = 1_000, startingDistrict = "Lilongwe", destinations = listOf("Zomba"),
        returnToOrigin = false, fuelType = FuelType.Petrol, vehicleCategory = VehicleCategory.BELOW_3000_CC,
        consumptionRate = 7.14, routeFuelLitres = 40.0, localRunningLitres = 0.0, totalFuelLitres = 40.0,
        fuelPricePerLitre = 2530.0, estimatedCost = 101_200.0, routeSegments = emptyList(),
        routeSummary = summary, optionalNote = "",
    )

    private companion object {
        // Texts that prove which calculator screen is open.
        const val GOVERNMENT_SCREEN_TEXT = "Route Planning"
        const val CUSTOM_SCREEN_TEXT = "Custom Standard Calculator"
    }
}
