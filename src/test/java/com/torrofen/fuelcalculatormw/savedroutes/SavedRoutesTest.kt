/*
 * Tests the Saved Routes tab in the running MainActivity under Robolectric, and checks
 * SavedRoutesViewModel directly for a failed delete. Routes are stored through the app container's
 * repository before the tab opens; the tests then check cards, the empty state, loading a route
 * into a calculator, renaming, deleting and a banner ad at the end of the list. Loading a route
 * passes through the container's pendingRouteLoader, which must be empty once the calculator has
 * taken the route. tearDown clears every table of the shared database after each test.
 */
package com.torrofen.fuelcalculatormw.savedroutes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.google.android.gms.ads.AdView
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.domain.repository.SavedRouteRepository
import com.torrofen.fuelcalculatormw.domain.routing.PendingRouteLoader
import com.torrofen.fuelcalculatormw.feature.savedroutes.SavedRoutesEvent
import com.torrofen.fuelcalculatormw.feature.savedroutes.SavedRoutesViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import com.torrofen.fuelcalculatormw.calculator.government.SMALL_SCREEN
import com.torrofen.fuelcalculatormw.sync.StubServer

/** The Saved Routes tab of the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedRoutesTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * A getter, so each use reads the container's repository at the time of the call.
     */
    private val routes get() = app.appContainer.savedRouteRepository
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = preparedBefore(rule) { skipIntroduction() }

    @After
    fun tearDown() {
        // Room's clearAllTables may not run on the main thread, so it runs on Dispatchers.IO and
        // blocks until it is done.
        runBlocking(Dispatchers.IO) { FuelCalculatorDatabase.getInstance(app).clearAllTables() }
    }

    @Test
    fun savedRoutesShowAsCardsWithHeaderAndNote() {
        saveRoute()
        openSavedRoutes()
        waitFor("Weekly run")
        waitFor("Start: Zomba")
        // The destinations Mangochi and Balaka are joined with "->" after a "Destinations:" label;
        // the start district is shown on its own line.
        waitFor("Destinations: Mangochi -> Balaka")
        // Shown because the route is saved with returnToOrigin = true.
        waitFor("Return to start")
        // substring = true matches the note card by the start of its text.
        rule.onNode(verticalList).performScrollToNode(hasText("Saved routes keep only", substring = true))
    }

    @Test
    fun emptyStatePlanRouteOpensTheCalculatorTab() {
        openSavedRoutes()
        waitFor("No saved routes")
        rule.onNodeWithText("Plan Route").performClick()
        waitFor("Choose Calculation Type")
    }

    @Test
    fun usingARouteWithCustomOpensTheCustomCalculatorFilledIn() {
        saveRoute()
        openSavedRoutes()
        waitFor("Weekly run")
        rule.onNodeWithText("Use Route").performClick()
        settleDialog()
        rule.onNodeWithText("Choose Calculator").assertExists()
        rule.onNodeWithText("Custom Standard").performClick()
        waitFor("Custom Standard Calculator")
        listOf("Zomba", "Mangochi", "Balaka").forEach { district ->
            rule.onNode(verticalList).performScrollToNode(hasText(district))
        }
        // Once the calculator has taken the route, the pending route must be cleared back to null.
        assertNull(app.appContainer.pendingRouteLoader.pendingRoute.value)
    }

    @Test
    fun aRouteFillsTheCalculatorThatWasOpenedBefore() {
        saveRoute()
        // Each entry maps the Calculator tab button to a pair: the option to choose in the dialog,
        // and a text that shows that calculator is open.
        mapOf(
            "Open MW Government Rates Calculator" to ("MW Government Rates Calculator" to "Route Planning"),
            "Open Custom Calculator" to ("Custom Standard" to "Custom Standard Calculator"),
        ).forEach { (open, calculator) ->
            tab("Calculator")
            rule.onNode(verticalList).performScrollToNode(hasText(open))
            rule.onNodeWithText(open).performClick()
            waitFor(calculator.second)
            openSavedRoutes()
            waitFor("Weekly run")
            rule.onNodeWithText("Use Route").performClick()
            settleDialog()
            // hasAnyAncestor(isDialog()) picks the option inside the chooser, not matching text
            // that may exist on the screen behind it.
            rule.onNode(hasText(calculator.first) and hasAnyAncestor(isDialog())).performClick()
            waitFor(calculator.second)
            // Each district must be reachable in the opened calculator's list, or
            // performScrollToNode fails.
            listOf("Zomba", "Mangochi", "Balaka").forEach { district ->
                rule.onNode(verticalList).performScrollToNode(hasText(district))
            }
        }
    }

    @Test
    fun withBannerAdsOnTheListEndsWithABanner(): Unit = StubServer().use { server ->
        server.edit("config.json") { it.replace("ads_enabled\": false", "ads_enabled\": true") }
        runBlocking { app.appContainer.syncManager.syncNow() }
        openSavedRoutes()
        waitFor("No saved routes")
        // Header, empty state, note card, then the banner as the last item.
        rule.onNode(verticalList).performScrollToIndex(3)
        // The banner is an Android AdView rather than a Compose node, so the window's view
        // hierarchy is searched for it.
        rule.waitUntil(5_000) { adViews(rule.activity.window.decorView).isNotEmpty() }
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun renameRejectsABlankNameAndStoresTheTrimmedOne() {
        saveRoute()
        openSavedRoutes()
        waitFor("Weekly run")
        // The focused field's cursor blinks for ever: drive the clock by hand while the dialog is open.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Rename").performClick()
        // Waits until the dialog's field holds the current name before it is edited.
        settleUntil { hasText("Weekly run") and hasSetTextAction() }
        // Only one node with a set-text action is expected, the rename field, so onNode finds it.
        val field = rule.onNode(hasSetTextAction())
        field.performTextClearance()
        // Saving with the field cleared must be refused with the "Enter a route name" error.
        rule.onNodeWithText("Save").performClick()
        settleUntil { hasText("Enter a route name") }
        // The surrounding spaces must be trimmed, so "  Lake trip " is stored as "Lake trip".
        field.performTextInput("  Lake trip ")
        rule.onNodeWithText("Save").performClick()
        settleUntil { hasText("Lake trip") }
        // single() also fails if renaming created a second route instead of changing the one that
        // exists.
        assertEquals("Lake trip", runBlocking { routes.savedRoutes.first().single().name })
    }

    @Test
    fun deleteConfirmsWithTheNameThenRemovesTheRoute() {
        saveRoute()
        openSavedRoutes()
        waitFor("Weekly run")
        rule.onNodeWithContentDescription("Delete route").performClick()
        settleDialog()
        // The confirmation quotes the route's name.
        rule.onNodeWithText("Delete \"Weekly run\"?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        waitFor("No saved routes")
        assertTrue(runBlocking { routes.savedRoutes.first().isEmpty() })
    }

    @Test
    fun aFailedDeleteClosesTheConfirmationAndReportsIt() {
        // A fake repository with one route (id 4) whose delete always throws, so the ViewModel's
        // failure path runs without the UI.
        val failing = object : SavedRouteRepository {
            override val savedRoutes = flowOf(listOf(route(4)))
            override suspend fun save(route: SavedRoute) = 0L
            override suspend fun delete(id: Long) { throw IllegalStateException("disk full") }
            override suspend fun rename(id: Long, newName: String) = Unit
        }
        // A fresh PendingRouteLoader, because this test does not load routes.
        val viewModel = SavedRoutesViewModel(failing, PendingRouteLoader())
        val messages = mutableListOf<String>()
        // The collector is launched before the events, so it is listening when the error message
        // is emitted.
        viewModel.viewModelScope.launch { viewModel.messages.collect { messages += it } }
        viewModel.onEvent(SavedRoutesEvent.DeleteClicked(4))
        viewModel.onEvent(SavedRoutesEvent.DeleteConfirmed)
        // Idling the main looper runs the delete coroutine and the collector, both on
        // viewModelScope's main dispatcher.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Could not delete route. Please try again."), messages)
        // After the failure no route is pending deletion, so the confirmation is closed.
        assertNull(viewModel.uiState.value.deletingRouteId)
    }

    /**
     * Saved with id 0 and the fixed values from route.
     */
    private fun saveRoute() = runBlocking { routes.save(route(0)) }

    private fun route(id: Long) = SavedRoute(
        id = id, name = "Weekly run", startingDistrict = "Zomba", destinations = listOf("Mangochi", "Balaka"),
        returnToOrigin = true, createdAt = 1_000, updatedAt = 1_000,
    )

    private fun openSavedRoutes() {
        tab("Saved Routes")
        waitFor("Reuse your frequent journeys")
    }

    private fun tab(label: String) {
        // Matches only the navigation tab with this exact label.
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(label)
        // Waits up to 5 seconds for the tab to be composed before clicking it.
        rule.waitUntil(5_000) { rule.onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(tab).performClick()
    }

    /**
     * Walks the view tree depth first and collects each AdView; a view that is neither an AdView
     * nor a ViewGroup adds nothing.
     */
    private fun adViews(view: View): List<AdView> = when (view) {
        is AdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Selects the vertically scrolling list, not a horizontal scroller.
     */
    private val verticalList =
        hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    /**
     * Drives time by hand while autoAdvance is off: each pass runs 100 ms of main looper work and
     * advances the Compose clock by 100 ms. The loop stops as soon as the matcher finds a node or
     * after 5 seconds of real time, and the final assertExists fails on a timeout. The matcher is
     * passed as a lambda, so a new one is built for each check.
     */
    private fun settleUntil(matcher: () -> SemanticsMatcher) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeBy(100)
        } while (rule.onAllNodes(matcher()).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < end)
        rule.onNode(matcher()).assertExists()
    }

    /**
     * Uses the shared settle helper on this class's rule.
     */
    private fun settleDialog() = rule.settle()

    /**
     * Uses the shared waitFor with an exact text match.
     */
    private fun waitFor(text: String) = rule.waitFor(hasText(text))
}
