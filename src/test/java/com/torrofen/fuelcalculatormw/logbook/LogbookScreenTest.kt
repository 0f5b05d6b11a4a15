/*
 * Drives the Logbook tab of the running MainActivity under Robolectric: adding, completing,
 * filtering, editing and deleting entries, and a form validation error. The rule chain marks
 * onboarding done and deletes every existing entry before the activity starts. Each test opens the
 * tab through its Role.Tab node, then fills the form through labelled fields. save() waits for the
 * form to close and for the confirmation snackbar to time out, so later clicks reach the cards.
 */
package com.torrofen.fuelcalculatormw.logbook

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Drives the Logbook tab of the started app. */
@RunWith(RobolectricTestRunner::class)
class LogbookScreenTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    // Onboarding must be done before the activity starts, so the app opens on Home. The database
    // is one instance per process, so entries of earlier tests are removed.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                runBlocking {
                    val container = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>().appContainer
                    container.settingsRepository.setOnboardingCompleted(true)
                    // first() takes one snapshot of the entry list, and each entry in it is
                    // deleted by id before the activity launches.
                    container.logbookRepository.entries.first().forEach { container.logbookRepository.delete(it.id) }
                }
                base.evaluate()
            }
        }
    }).around(rule)

    @Test
    fun entryWithoutClosingMileageIsIncomplete() {
        openLogbook()
        // The plate is typed in lower case; addEntry waits for its upper-case form, so the entry
        // is stored or shown as "MZ 1234".
        addEntry("mz 1234", opening = "1000")
        // !hasClickAction picks the card's status label rather than the filter chip with the same
        // text.
        rule.onNode(hasText("Incomplete") and !hasClickAction()).assertExists()
        // With the Incomplete filter the entry stays visible; with Completed it must vanish,
        // because no closing mileage was given.
        chip("Incomplete")
        waitFor("MZ 1234")
        chip("Completed")
        waitGone("MZ 1234")
    }

    @Test
    fun completingTripShowsKilometresAndMovesToCompleted() {
        openLogbook()
        addEntry("MZ 1234", opening = "1000")
        // performScrollTo brings the card's button on screen before it is clicked.
        rule.onNodeWithText("Complete trip").performScrollTo().performClick()
        settle()
        field("Destination").performTextInput("Zomba")
        // Closing 1150 minus opening 1000 gives the 150 km expected below.
        field("Closing mileage").performTextInput("1150")
        save()
        waitFor("150 km travelled")
        chip("Completed")
        waitFor("MZ 1234")
        chip("Incomplete")
        waitGone("MZ 1234")
    }

    @Test
    fun filtersByPlateIgnoringCase() {
        openLogbook()
        addEntry("MZ 1234", opening = "1000")
        addEntry("BT 999", opening = "500")
        // The filter text "mz" is lower case, yet it must keep "MZ 1234" and hide "BT 999".
        rule.onNodeWithText("Filter by number plate").performTextInput("mz")
        waitGone("BT 999")
        waitFor("MZ 1234")
    }

    @Test
    fun editsPurpose() {
        openLogbook()
        addEntry("MZ 1234", opening = "1000")
        rule.onNodeWithContentDescription("Edit").performScrollTo().performClick()
        settle()
        // performTextReplacement overwrites the "Meeting" that fillForm typed, so the old purpose
        // must disappear.
        field("Trip purpose").performTextReplacement("Field visit")
        save()
        waitFor("Field visit")
        waitGone("Meeting")
    }

    @Test
    fun deletesEntryAfterConfirming() {
        openLogbook()
        addEntry("MZ 1234", opening = "1000")
        rule.onNodeWithContentDescription("Delete").performScrollTo().performClick()
        settle()
        rule.onNodeWithText("Delete logbook entry?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        waitGone("MZ 1234")
    }

    @Test
    fun closingBelowOpeningShowsFormError() {
        openLogbook()
        fillForm("MZ 1234", opening = "1000")
        // 900 is below the opening 1000, so saving must fail validation.
        field("Closing mileage").performTextInput("900")
        // Save is clicked directly instead of through save(), which would wait for the form to
        // close, and the form stays open on an error.
        rule.onNodeWithText("Save").performClick()
        settle()
        rule.onNodeWithText("Closing mileage must be greater than opening mileage.").assertExists()
    }

    private fun openLogbook() {
        // Waits up to 5 seconds for the tab row before clicking.
        rule.waitUntil(5_000) { rule.onAllNodes(logbookTab).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(logbookTab).performClick()
        waitFor("Vehicle Logbook")
    }

    private fun fillForm(plate: String, opening: String) {
        // "Add" opens the entry form; settle lets it appear before the fields are looked up.
        rule.onNodeWithText("Add").performClick()
        settle()
        field("Vehicle number plate").performTextInput(plate)
        field("Opening mileage").performTextInput(opening)
        field("Start location").performTextInput("Blantyre")
        field("Trip purpose").performTextInput("Meeting")
    }

    private fun addEntry(plate: String, opening: String) {
        fillForm(plate, opening)
        save()
        // Waits for the upper-cased plate, for example "mz 1234" becomes "MZ 1234".
        waitFor(plate.uppercase())
    }

    private fun save() {
        rule.onNodeWithText("Save").performClick()
        // "Cancel" disappearing shows the form has closed.
        waitGone("Cancel")
        // Lets the confirmation snackbar time out, so it no longer covers the cards.
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(5_000)
        // Only one of these messages appears, depending on whether an entry was added or edited,
        // and waiting for both to be gone covers either case.
        waitGone("Logbook entry saved.")
        waitGone("Logbook entry updated.")
    }

    /**
     * hasClickAction picks the filter chip rather than a card's status label with the same text.
     */
    private fun chip(label: String) = rule.onNode(hasText(label) and hasClickAction()).performClick()

    /**
     * Each field is found by its label text and scrolled into view, since the form can be taller
     * than the screen.
     */
    private fun field(label: String) = rule.onNodeWithText(label).performScrollTo()

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun settle() {
        // Runs the main looper for 100 ms of posted work, then waits for Compose to finish
        // recomposing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }

    /**
     * Role.Tab limits the match to the navigation tab, not other nodes that carry the text
     * "Logbook".
     */
    private val logbookTab = hasText("Logbook") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
}
