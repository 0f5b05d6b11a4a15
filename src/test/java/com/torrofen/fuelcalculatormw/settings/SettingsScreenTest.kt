/*
 * Drives the Settings tab of the launched MainActivity under Robolectric and checks both what the
 * screen shows and what the app container's repositories store. A rule chain seeds the stores
 * before the compose rule starts the activity. Helpers then open the tab, scroll to a label, click
 * through the semantics action and wait. UI text is awaited with waitFor and waitGone, while
 * values written off the main thread are polled with eventually, which keeps advancing the main
 * looper. Tests that sync start a StubServer first so the sync manager reaches it, and one points
 * the base URL property at a closed port instead.
 */
package com.torrofen.fuelcalculatormw.settings

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.sync.StubServer
import kotlinx.coroutines.Dispatchers
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.torrofen.fuelcalculatormw.calculator.government.SMALL_SCREEN

/** Drives the Settings tab of the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsScreenTest {
    /**
     * Not annotated as a rule itself: it runs only inside the chain below, so the activity starts
     * after the seeding writes have finished.
     */
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * A getter, so each use reads the container from the application Robolectric created for the
     * running test.
     */
    private val container get() = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>().appContainer

    // Settings are stored per process: each test starts from the defaults with onboarding done and
    // the server's release note already seen, so the app opens on Home with no dialog.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                runBlocking {
                    // Replaces every stored setting with the UserSettings defaults except
                    // onboardingCompleted, so values saved by an earlier test in the process do
                    // not carry over.
                    container.settingsRepository.saveSettings(UserSettings(onboardingCompleted = true))
                    container.releaseNotesDisplayStore.markDisplayed("1.0.1", 1L)
                }
                // The activity rule runs here, only after both writes have completed under
                // runBlocking.
                base.evaluate()
            }
        }
    }).around(rule)

    /**
     * Reads the stored settings once: first() takes the flow's current value and runBlocking waits
     * for it, so the test thread can check it between UI steps.
     */
    private fun settings() = runBlocking { container.settingsRepository.userSettings.first() }

    @Test
    fun darkThemeChoiceIsSavedAtOnce() {
        openSettings()
        // There is no Save step for the theme: the tap alone must reach the store.
        rule.onNodeWithText("Dark").tap()
        // The write happens off the main thread, so the check is polled; choosing Dark must both
        // clear useSystemTheme and set darkMode.
        eventually { !settings().useSystemTheme && settings().darkMode }
    }

    @Test
    fun zeroRateShowsTheFieldErrorAndAValidRateIsSaved() {
        openSettings()
        // Replacement rather than input: the field already holds the stored rate, and appending
        // would produce a different number.
        field("Below 3000 cc").performTextReplacement("0")
        // Zero is rejected by the field itself, before any Save.
        waitFor("Consumption rate must be greater than zero")
        field("Below 3000 cc").performTextReplacement("8.5")
        waitGone("Consumption rate must be greater than zero")
        // Save sits below the fields, so it is scrolled into view before the click.
        rule.onNodeWithText("Save").performScrollTo().performClick()
        waitFor("Settings saved successfully.")
        // The exact 8.5 must be stored (delta 0.0), and saving the rates must leave
        // onboardingCompleted true.
        assertEquals(8.5, settings().below3000Consumption, 0.0)
        assertEquals(true, settings().onboardingCompleted)
    }

    @Test
    fun restoreDefaultsBringsTheStandardRatesBack() {
        runBlocking {
            // Non-default rates are seeded before the screen opens, so the restore has something
            // to change.
            container.settingsRepository.saveSettings(
                UserSettings(below3000Consumption = 9.0, aboveOrEqual3000Consumption = 6.0, onboardingCompleted = true)
            )
        }
        openSettings()
        // The seeded 9.0 is shown with two decimals; seeing it proves the screen has loaded the
        // stored value.
        waitFor("9.00")
        rule.onNodeWithText("Restore Defaults").performScrollTo().performClick()
        // Lets the confirmation dialog compose before it is asserted.
        settle()
        rule.onNodeWithText("Restore Standard Defaults?").assertExists()
        // onNodeWithText matches the whole text by default, so this finds the dialog's Restore
        // button and not Restore Defaults or the dialog title.
        rule.onNodeWithText("Restore").performClick()
        waitFor("Standard defaults restored.")
        // Both the fields and the store must show the standard rates, 7.14 and 5.00.
        rule.onNodeWithText("7.14").assertExists()
        rule.onNodeWithText("5.00").assertExists()
        assertEquals(7.14, settings().below3000Consumption, 0.0)
        assertEquals(5.0, settings().aboveOrEqual3000Consumption, 0.0)
    }

    @Test
    fun checkForUpdatesSynchronizesAndShowsPricesAndVersions(): Unit = StubServer().use {
        openSettings()
        click("Check for Updates")
        waitFor("Synchronization complete. Update status refreshed.")
        // The price rows lie further down the scrolling list and must be composed before they can
        // be asserted.
        scrollTo("Petrol price")
        rule.onNodeWithText("MK 2,530.00/L").assertExists()
        rule.onNodeWithText("MK 2,655.00/L").assertExists()
        rule.onNodeWithText("Synchronized").assertExists()
        scrollTo("Minimum supported")
        rule.onNodeWithText("1.0.0 (1)").assertExists()
        rule.onNodeWithText("Up to date").assertExists()
    }

    @Test
    fun checkForUpdatesWithoutAServerShowsTheFailure() {
        // freePort opens a socket on a free port and closes it at once, so nothing listens on that
        // URL and the sync cannot reach a server.
        System.setProperty("fuelcalculator.apiBaseUrls", "http://127.0.0.1:${StubServer.freePort()}/")
        openSettings()
        click("Check for Updates")
        // The error wording is not fixed here: poll until the sync manager records an error, then
        // expect that same text on screen.
        eventually { container.syncManager.status.value.lastError != null }
        waitFor(container.syncManager.status.value.lastError!!)
    }

    @Test
    fun appInformationAndLinksOpenTheConfiguredTargets(): Unit = StubServer().use {
        // Syncs before the screen opens, so the version rows and the release note come from the
        // stub server's data.
        runBlocking { container.syncManager.syncNow() }
        openSettings()
        scrollTo("Installed version")
        // More than one node can carry this text, so the first match is taken.
        rule.onAllNodes(hasText("1.0.1 (2)")).onFirst().assertExists()
        click("Privacy Policy")
        // Robolectric records started activities instead of running them; nextStartedActivity
        // returns the latest intent so its data URI can be checked.
        assertEquals("https://example.com/privacy", shadowOf(rule.activity).nextStartedActivity.dataString)
        click("Contact Support")
        assertEquals("mailto:support@example.com", shadowOf(rule.activity).nextStartedActivity.dataString)
        click("View What's New")
        settle()
        rule.onNodeWithText("Fuel prices and banners now come from the server.").assertExists()
        // Got it closes the note dialog so the About row behind it can be clicked.
        rule.onNodeWithText("Got it").performClick()
        settle()
        click("About Fuel Calculator MW")
        waitFor("Brightline Studio")
    }

    @Test
    fun whatsNewTappedBeforeAnyNoteIsNotShownLaterByItself(): Unit = StubServer().use {
        // Room does not allow clearAllTables on the main thread, hence Dispatchers.IO; the emptied
        // tables leave no stored release note when the screen opens.
        runBlocking(Dispatchers.IO) { FuelCalculatorDatabase.getInstance(ApplicationProvider.getApplicationContext()).clearAllTables() }
        openSettings()
        // A tap while no note is stored; the later sync must not turn it into a dialog that opens
        // on its own.
        click("View What's New")
        click("Check for Updates")
        waitFor("Synchronization complete. Update status refreshed.")
        rule.onNodeWithText("Fuel prices and banners now come from the server.").assertDoesNotExist()
        // Once the sync has brought a note, asking again shows it.
        click("View What's New")
        rule.onNodeWithText("Fuel prices and banners now come from the server.").assertExists()
    }

    @Test
    fun theTwoResetsShowTheReleaseNoteAndWelcomeCardAgain() {
        // Marks the welcome card as seen, so the reset has a stored true to clear.
        runBlocking { container.settingsRepository.setDashboardWelcomeSeen(true) }
        // The reset rows are exercised with FLAG_DEBUGGABLE set on the running app's
        // ApplicationInfo.
        rule.activity.applicationInfo.flags = rule.activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        openSettings()
        click("Reset Dashboard Welcome Card")
        waitFor("Dashboard welcome card reset.")
        assertFalse(settings().dashboardWelcomeSeen)
        click("Reset Release Note Display Status")
        waitFor("Release note display status reset.")
        // The release note reset clears the last displayed version to null.
        assertNull(runBlocking { container.releaseNotesDisplayStore.lastDisplayedVersion.first() })
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun customCategoryIsAddedToggledAndMoved() {
        openCustomSettings()
        rule.onNodeWithText("Add").performScrollTo().performClick()
        settle()
        rule.onNodeWithText("Name").performTextInput("Pickup")
        rule.onNodeWithText("Minimum cc").performTextInput("1500")
        rule.onNodeWithText("Maximum cc").performTextInput("2500")
        rule.onNodeWithText("Consumption (km/L)").performTextInput("9")
        rule.onNodeWithText("Save").performClick()
        // A substring match, so a longer message that contains the text also satisfies the wait.
        rule.waitUntil(5_000) {
            rule.onAllNodes(hasText("Category added.", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The row summary joins the cc range and the rate, shown to two decimals, with an en dash
        // and a middle dot.
        rule.onNodeWithText("1500–2500 cc · 9.00 km/L").assertExists()
        // A new category goes to the end of the active list.
        eventually { activeNames().last() == "Pickup" }

        // The content description names the category, so only Pickup's switch is toggled; turning
        // it off removes it from observeActive while it stays in observeAll.
        rule.onNodeWithContentDescription("Active Pickup").performScrollTo().tap()
        eventually { "Pickup" !in activeNames() }

        rule.onNodeWithContentDescription("Move Pickup up").performScrollTo().tap()
        // Pickup was appended after the five example categories at index 5, so one step up leaves
        // it at index 4 of the full list.
        eventually { allNames().indexOf("Pickup") == 4 }
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun invalidCategoryShowsTheEditorErrors() {
        openCustomSettings()
        rule.onNodeWithText("Add").performScrollTo().performClick()
        settle()
        // Minimum above maximum, with no name and no rate, so Save must show all three errors at
        // once.
        rule.onNodeWithText("Minimum cc").performTextInput("2500")
        rule.onNodeWithText("Maximum cc").performTextInput("1500")
        rule.onNodeWithText("Save").performClick()
        settle()
        rule.onNodeWithText("Enter a category name").assertExists()
        rule.onNodeWithText("Maximum cc must be greater than or equal to minimum cc").assertExists()
        rule.onNodeWithText("Enter a valid number").assertExists()
        // Nothing was added: the full list still holds only the five examples.
        assertEquals(5, allNames().size)
    }

    @Test
    fun customCategoryIsDeletedAndTheExamplesRestored() {
        openCustomSettings()
        // Delete only asks for confirmation; the category is removed after the dialog's Delete.
        rule.onNodeWithContentDescription("Delete Motorcycle").performScrollTo().performClick()
        settle()
        rule.onNodeWithText("Delete \"Motorcycle\"?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        eventually { "Motorcycle" !in allNames() }
        // The store changes before the list recomposes, so the text is also waited away.
        waitGone("Motorcycle")

        rule.onNodeWithText("Reset").performScrollTo().performClick()
        settle()
        rule.onNodeWithText("Restore Example Categories?").assertExists()
        rule.onNodeWithText("Restore").performClick()
        waitFor("Example categories restored.")
        // Reset brings back all five examples in this order, including the deleted Motorcycle.
        assertEquals(
            listOf("Motorcycle", "Small Vehicle", "Medium Vehicle", "Large Vehicle", "Heavy Vehicle"),
            allNames(),
        )
    }

    private fun allNames() = runBlocking {
        // Every category, active or not, by name in the order the repository emits.
        container.customConsumptionCategoryRepository.observeAll().first().map { it.name }
    }

    private fun activeNames() = runBlocking {
        // Only the active categories, by name.
        container.customConsumptionCategoryRepository.observeActive().first().map { it.name }
    }

    private fun openSettings() {
        // The bottom bar may not be composed right after launch, so the tab is awaited before the
        // click.
        rule.waitUntil(5_000) { rule.onAllNodes(settingsTab).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(settingsTab).performClick()
        // The Appearance text is the sign that the Settings screen has replaced Home.
        waitFor("Appearance")
        settle()
    }

    private fun openCustomSettings() {
        // Other tests empty the shared database: start from the example categories.
        runBlocking { container.customConsumptionCategoryRepository.restoreExampleCategories() }
        openSettings()
        rule.onNodeWithText("Custom Settings").performClick()
        waitFor("Motorcycle")
    }

    private fun scrollTo(text: String) {
        // Scrolls the single scrollable container until a node with this text is composed; onNode
        // fails if more than one node is scrollable.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        settle()
    }

    private fun click(text: String) {
        scrollTo(text)
        // The scroll first brings the row into the composed tree so the text lookup can find it.
        rule.onNodeWithText(text).tap()
        settle()
    }

    // The click action itself: a touch at the node's centre can land on the snackbar or the bottom bar.
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Scrolls the field into view and returns the interaction for the text actions that follow.
     */
    private fun field(label: String) = rule.onNodeWithText(label).performScrollTo()

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    // Waits for what the app stores off the main thread, moving the main looper meanwhile.
    private fun eventually(condition: () -> Boolean) {
        // 15 s of wall-clock time; the final assert makes a timeout fail the test instead of
        // passing silently.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(100)
        }
        assertTrue(condition())
    }

    private fun settle() {
        // Robolectric's main looper runs only when advanced: idling 100 ms of virtual time runs
        // the posted and delayed work, then the compose rule waits for recomposition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }

    /**
     * The Tab role singles out the bottom bar item, so other nodes with the text Settings are not
     * matched.
     */
    private val settingsTab = hasText("Settings") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
}
