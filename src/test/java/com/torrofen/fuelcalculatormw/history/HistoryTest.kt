/*
 * Exercises the History screen in the running MainActivity under Robolectric, and checks the
 * HistoryViewModel directly in one test. Most tests write records through the app container's
 * repository, open Home, scroll its vertical list to "See all", and then assert on the composed
 * texts as well as on the repository flow. The database instance comes from
 * FuelCalculatorDatabase.getInstance, so tearDown empties every table after each test and one
 * test's records cannot show up in the next. The class-level @Config fixes a 411x891dp xxhdpi
 * screen for every test in the class.
 */
package com.torrofen.fuelcalculatormw.history

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import com.torrofen.fuelcalculatormw.domain.repository.CalculationHistoryRepository
import com.torrofen.fuelcalculatormw.feature.history.HistoryEvent
import com.torrofen.fuelcalculatormw.feature.history.HistoryViewModel
import com.torrofen.fuelcalculatormw.sync.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.torrofen.fuelcalculatormw.preparedBefore
import com.torrofen.fuelcalculatormw.settle
import com.torrofen.fuelcalculatormw.skipIntroduction
import com.torrofen.fuelcalculatormw.waitFor

/** The History screen, reached from Home's "See all" in the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HistoryTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * A getter, so each use reads the container's current repository instead of a value captured
     * when the test class is built.
     */
    private val history get() = app.appContainer.calculationHistoryRepository
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = preparedBefore(rule) { skipIntroduction() }

    @After
    fun tearDown() {
        // Room's clearAllTables must not run on the main thread, so the call is moved to
        // Dispatchers.IO and blocks until the tables are empty.
        runBlocking(Dispatchers.IO) { FuelCalculatorDatabase.getInstance(app).clearAllTables() }
    }

    @Test
    fun historyListsRecordsNewestFirstAndReportsTheView() {
        // The StubServer is closed by use when the block ends, even if an assertion fails.
        StubServer().use { server ->
            saveTwoRecords()
            openHistory()
            waitFor(OLDER_ROUTE)
            // The newer record (createdAt 2_000) must sit above the older one (createdAt 1_000),
            // so the top edge of the newer card must have the smaller y.
            val newerTop = rule.onNodeWithText(NEWER_ROUTE).fetchSemanticsNode().boundsInRoot.top
            assertTrue(newerTop < rule.onNodeWithText(OLDER_ROUTE).fetchSemanticsNode().boundsInRoot.top)
            // The usage event reaches the server asynchronously, so this polls what the stub
            // server recorded for up to 60 seconds until "history_viewed" appears in it.
            rule.waitUntil(60_000) { server.get("api/usage-events").contains("history_viewed") }
        }
    }

    @Test
    fun emptyHistoryStartCalculationOpensTheCalculatorTab() {
        // No records are saved here, and the previous tearDown cleared the tables, so the screen
        // shows its empty state.
        openHistory()
        waitFor("No calculations yet")
        rule.onNodeWithText("Start a Calculation").performClick()
        waitFor("Choose Calculation Type")
    }

    @Test
    fun viewShowsTheDetailSheetAndBackClosesIt() {
        saveTwoRecords()
        openHistory()
        // Index 0 is the top card, which is the newer record, so the sheet shows the Blantyre and
        // Zomba route.
        rule.onAllNodesWithText("View Details")[0].performClick()
        settleDialog()
        waitFor("Blantyre -> Zomba")
        // The record's consumptionRate of 7.14 is shown with its unit.
        waitFor("7.14 km/L")
        waitFor("Estimated cost")
        rule.onNodeWithContentDescription("Back").performClick()
        settleDialog()
        rule.onNodeWithText("Calculation Details").assertDoesNotExist()
        rule.onNodeWithText("Calculation History").assertExists()
    }

    @Test
    fun deletingARecordAfterConfirmLeavesTheOther() {
        saveTwoRecords()
        openHistory()
        // This deletes the top card, which is the newer record, so NEWER_ROUTE is the text
        // expected to disappear.
        rule.onAllNodesWithContentDescription("Delete this calculation")[0].performClick()
        settleDialog()
        rule.onNodeWithText("Delete calculation?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(NEWER_ROUTE)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(OLDER_ROUTE).assertExists()
        // The repository's first emission after the delete must hold only the one record that is
        // left.
        assertEquals(1, runBlocking { history.historyRecords.first().size })
    }

    @Test
    fun clearHistoryFromTheMenuEmptiesTheList() {
        saveTwoRecords()
        openHistory()
        rule.onNodeWithContentDescription("History options").performClick()
        settleDialog()
        rule.onNodeWithText("Clear History").performClick()
        settleDialog()
        rule.onNodeWithText("Clear all calculation history?").assertExists()
        // onNodeWithText fails when more than one node matches, so this click relies on the menu
        // having closed, which leaves the dialog's confirm button as the only "Clear History".
        rule.onNodeWithText("Clear History").performClick()
        waitFor("History cleared.")
        waitFor("No calculations yet")
        assertTrue(runBlocking { history.historyRecords.first().isEmpty() })
    }

    @Test
    fun backLeavesHistoryForTheCalculatorTab() {
        openHistory()
        // onBackPressed is called on the UI thread, the same way a system back press would be
        // delivered.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Choose Calculation Type")
    }

    @Test
    fun aFailedDeleteClosesTheDialogAndReportsIt() {
        // A fake repository with one fixed record (id 7) whose delete always throws, used to drive
        // the ViewModel's failure path without the UI.
        val failing = object : CalculationHistoryRepository {
            override val historyRecords = flowOf(listOf(record(7, 1_000, "Zomba")))
            override suspend fun save(record: CalculationHistoryRecord) = 0L
            override suspend fun delete(id: Long) { throw IllegalStateException("disk full") }
            override suspend fun clearAll() = Unit
        }
        val viewModel = HistoryViewModel(failing)
        val messages = mutableListOf<String>()
        // The collector is launched before any event is sent, so it is already listening when the
        // error message is emitted.
        viewModel.viewModelScope.launch { viewModel.messages.collect { messages += it } }
        viewModel.onEvent(HistoryEvent.DeleteClicked(7))
        viewModel.onEvent(HistoryEvent.DeleteConfirmed)
        // viewModelScope runs on the main dispatcher, which Robolectric backs with the main
        // looper, so idling the looper runs the delete coroutine and the collector.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Could not delete this record. Please try again."), messages)
        // After the failure the pending delete id is reset, and because the fake flow never
        // changes, the one record is still listed.
        assertEquals(null, viewModel.uiState.value.deletingRecordId)
        assertEquals(1, viewModel.uiState.value.records.size)
    }

    /**
     * Both records are saved with id 0 and differ only in createdAt: Dedza at 1_000 is the older,
     * and Blantyre then Zomba at 2_000 is the newer.
     */
    private fun saveTwoRecords() = runBlocking {
        history.save(record(0, 1_000, "Dedza"))
        history.save(record(0, 2_000, "Blantyre", "Zomba"))
    }

    private fun openHistory() {
        // Matches only a scrollable node that has a vertical range, which is Home's main list.
        val list = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        // Waits up to 5 seconds for Home's list to be composed before scrolling it.
        rule.waitUntil(5_000) { rule.onAllNodes(list).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(list).performScrollToNode(hasText("See all"))
        rule.onNodeWithText("See all").performClick()
        waitFor("Calculation History")
    }

    private fun settleDialog() = rule.settle()

    private fun waitFor(text: String) = rule.waitFor(hasText(text))

    /**
     * Builds a record whose route starts at Lilongwe; for example, stops Blantyre and Zomba give
     * the route [Lilongwe, Blantyre, Zomba], two segments of 100.0 km and 20.0 L, and the summary
     * "Lilongwe → Blantyre → Zomba". The cost is fixed: 40 L at 2530 per litre comes to 101,200.
     */
    private fun record(id: Long, createdAt: Long, vararg stops: String): CalculationHistoryRecord {
        val route = listOf("Lilongwe") + stops
        return CalculationHistoryRecord(
            id = id, createdAt = createdAt, startingDistrict = "Lilongwe", destinations = stops.toList(),
            returnToOrigin = false, fuelType = FuelType.Petrol, vehicleCategory = VehicleCategory.BELOW_3000_CC,
            consumptionRate = 7.14, routeFuelLitres = 40.0, localRunningLitres = 0.0, totalFuelLitres = 40.0,
            fuelPricePerLitre = 2530.0, estimatedCost = 101_200.0,
            routeSegments = route.zipWithNext { from, to -> FuelBreakdown(from, to, 100.0, 20.0, true) },
            routeSummary = route.joinToString(" → "), optionalNote = "",
        )
    }

    private companion object {
        /**
         * These join with "->", while routeSummary in record joins with "→", so the list text
         * matched here does not match that stored summary string.
         */
        const val NEWER_ROUTE = "Lilongwe -> Blantyre -> Zomba"
        const val OLDER_ROUTE = "Lilongwe -> Dedza"
    }
}
