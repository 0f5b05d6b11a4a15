/*
 * Launches MainActivity through ActivityScenario after writing the stored state each test needs,
 * then checks the start: tab navigation, theme and system bars, the update, maintenance and What's
 * New dialogs, interstitial frequency and first-launch onboarding. StartHarness owns the compose
 * rule, built with a coroutine context for composition effects. It seeds settings and an optional
 * configuration row before launch, and tears down by closing the scenario and emptying the
 * database. settle advances the main looper, runs due test-dispatcher work and waits for compose
 * idle; waitFor and settleUntil repeat it under a deadline.
 */
package com.torrofen.fuelcalculatormw.start

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import com.torrofen.fuelcalculatormw.ads.AdsFrequencyState
import com.torrofen.fuelcalculatormw.ads.DataStoreAdsFrequencyStore
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.AppConfigurationEntity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app as issue 3 starts it: MainActivity launched after the stored state a test needs. */
@OptIn(ExperimentalTestApi::class)
abstract class StartHarness(private val effects: CoroutineContext) {
    /**
     * An empty compose rule starts no activity itself: launch does that, and effects passes the
     * coroutine context the UI's effects run in.
     */
    @get:Rule
    val rule = createEmptyComposeRule(effects)

    protected val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * Getters, so each access reads the current application's container and database instance.
     */
    protected val container get() = app.appContainer
    protected val database get() = FuelCalculatorDatabase.getInstance(app)
    /**
     * Set by launch; tearDown closes it, so every test must call launch.
     */
    protected lateinit var scenario: ActivityScenario<MainActivity>

    protected fun launch(onboardingCompleted: Boolean = true, config: AppConfigurationEntity? = null) {
        runBlocking {
            container.settingsRepository.setOnboardingCompleted(onboardingCompleted)
            // The theme is reset to follow the system and the release-note store is cleared, so no
            // earlier test's choice or dismissal carries over.
            container.settingsRepository.saveThemePreference(useSystemTheme = true, darkMode = false)
            container.releaseNotesDisplayStore.reset()
            // A configuration row written before launch is what the app reads at start, with no
            // server involved.
            if (config != null) database.appConfigurationDao().upsert(config)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun tearDown() {
        scenario.close()
        // Room does not allow clearAllTables on the main thread; emptying the tables keeps a
        // seeded configuration from reaching the next test.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
    }

    protected fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (effects as? TestDispatcher)?.scheduler?.runCurrent()
        rule.waitForIdle()
    }

    /** The controller works on the main thread: move its looper until [condition] holds. */
    protected fun settleUntil(condition: () -> Boolean) {
        // A 15 s wall-clock bound; the final assert turns a timeout into a failure.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    protected fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        // Unlike the rule's waitUntil, this advances the looper and the test dispatcher each
        // round, and fails naming the text that never appeared.
        while (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" never shown" }
            settle()
            Thread.sleep(20)
        }
    }

    protected fun click(text: String) {
        // Matches the whole text exactly and settles, so the next step sees the result of the
        // click.
        rule.onNodeWithText(text).performClick()
        settle()
    }

    protected fun clickInDialog(text: String) {
        // Restricted to nodes inside a dialog, so a button with the same text on the screen behind
        // is not matched.
        rule.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()
        settle()
    }

    protected fun tab(label: String) {
        // The Tab role selects the bottom bar item rather than a heading with the same label.
        rule.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        settle()
    }

    protected fun config(
        maintenanceMode: Boolean = false,
        latestVersionCode: Int? = null,
        minimumSupportedVersionCode: Int? = null,
        ads: Boolean = false,
        releaseId: Long? = null,
    ) = AppConfigurationEntity(
        applicationName = "Fuel Calculator MW", supportEmail = null, supportPhone = null, privacyPolicyUrl = null,
        termsUrl = null, maintenanceMode = maintenanceMode, currentVersion = null, minimumSupportedVersion = null,
        forceUpdate = false, releaseNotes = null, downloadUrl = null, lastSyncedAt = 1L,
        adsEnabled = ads, bannerAdsEnabled = ads, interstitialAdsEnabled = ads, interstitialFrequency = 2,
        useTestAds = true, interstitialAdUnitId = null, rewardedAdUnitId = null,
        latestReleaseVersion = releaseId?.let { "1.0.2" }, latestReleaseTitle = releaseId?.let { "Faster sync" },
        latestReleaseDescription = releaseId?.let { "<p>Prices <b>sync</b> faster.</p>" },
        latestReleaseDate = releaseId?.let { "2026-12-01" }, latestReleaseForceDisplay = false,
        latestReleaseId = releaseId, latestReleaseUpdatedAt = null, latestVersionCode = latestVersionCode,
        minimumSupportedVersionName = null, minimumSupportedVersionCode = minimumSupportedVersionCode,
        appVersionReleasedAt = null,
    )
}

@RunWith(RobolectricTestRunner::class)
class StartTest : StartHarness(EmptyCoroutineContext) {
    @Test
    fun laterLaunchOpensHomeAndSettingsIntroductionOnlyPopsBack() {
        launch()
        waitFor("Plan routes. Estimate fuel. Control costs.")
        tab("Settings")
        // The row can be below the fold, so the list is scrolled to it before the click.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("View Introduction"))
        click("View Introduction")
        waitFor("Skip")
        click("Skip")
        // Skip from the reopened introduction must lead back to Settings, and onboarding stays
        // completed.
        waitFor("View Introduction")
        assertTrue(runBlocking { container.settingsRepository.userSettings.first().onboardingCompleted })
    }

    @Test
    fun bottomBarReachesEveryTabScreen() {
        launch()
        waitFor("Plan routes. Estimate fuel. Control costs.")
        // Pairs each tab label with a text expected on its screen; mapOf keeps insertion order, so
        // the walk ends back on Home.
        mapOf(
            "Calculator" to "Choose Calculation Type",
            "Saved Routes" to "Reuse your frequent journeys",
            "Logbook" to "Vehicle Logbook",
            "Settings" to "Personalise your calculations and app preferences",
            "Home" to "Plan routes. Estimate fuel. Control costs.",
        ).forEach { (label, screenText) ->
            tab(label)
            waitFor(screenText)
        }
    }

    @Test
    fun themeAndSystemBarsFollowTheSettings() {
        launch()
        waitFor("Plan routes. Estimate fuel. Control costs.")
        lateinit var bars: WindowInsetsControllerCompat
        scenario.onActivity { bars = WindowCompat.getInsetsController(it.window, it.window.decorView) }
        // launch seeded a system-following theme with dark off, so the bars start in light
        // appearance.
        assertTrue(bars.isAppearanceLightStatusBars)
        runBlocking { container.settingsRepository.saveThemePreference(useSystemTheme = false, darkMode = true) }
        // One deadline serves both loops: up to 5 s for the switch to dark, then up to 5 s more
        // for the switch back.
        val end = System.currentTimeMillis() + 5_000
        while (bars.isAppearanceLightStatusBars && System.currentTimeMillis() < end) settle()
        // The loop waits on the status bar and the assert checks the navigation bar, so both must
        // change.
        assertFalse(bars.isAppearanceLightNavigationBars)
        runBlocking { container.settingsRepository.saveThemePreference(useSystemTheme = false, darkMode = false) }
        while (!bars.isAppearanceLightStatusBars && System.currentTimeMillis() < end + 5_000) settle()
        assertTrue(bars.isAppearanceLightNavigationBars)
    }

    @Test
    fun requiredUpdateCannotBeDismissedAndWithoutUrlShowsToast() {
        // A minimum supported code of 5 forces the update dialog; config leaves downloadUrl null,
        // so Update has no link.
        launch(config = config(minimumSupportedVersionCode = 5))
        waitFor("Update required")
        // Back must not dismiss a required update: the dialog is still present at the end.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
        clickInDialog("Update")
        // ShadowToast keeps the latest toast's text, so the message for a missing link can be
        // checked.
        assertEquals("Update link is currently unavailable. Please try again later.", ShadowToast.getTextOfLatestToast())
        // The dialog also stays after Update is pressed.
        waitFor("Update required")
    }

    @Test
    fun maintenanceDialogShowsAndCloses() {
        launch(config = config(maintenanceMode = true))
        waitFor("Maintenance in progress")
        clickInDialog("OK")
        // Checked at once, since clickInDialog has already settled the UI.
        assertTrue(rule.onAllNodesWithText("Maintenance in progress").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun optionalUpdateLaterIsStoredPerVersionCode() {
        launch(config = config(latestVersionCode = 3))
        waitFor("Update available")
        // Later must store the offered code 3 as the last dismissed optional version; the write is
        // awaited.
        clickInDialog("Later")
        rule.waitUntil(5_000) {
            runBlocking { container.updateDisplayStore.preferences.first().lastDismissedOptionalVersionCode } == 3
        }
    }

    @Test
    fun whatsNewShowsOnceAndClosingRecordsVersionAndId() {
        launch(config = config(releaseId = 7L))
        waitFor("What's New")
        // The HTML description is shown as plain text with the tags removed.
        waitFor("Prices sync faster.")
        clickInDialog("Got it")
        val store = container.releaseNotesDisplayStore
        // Closing stores the release version from config and the id 7 as the last note shown
        // automatically.
        rule.waitUntil(5_000) { runBlocking { store.lastDisplayedVersion.first() } == "1.0.2" }
        assertEquals(7L, runBlocking { store.lastAutomaticallyDisplayedReleaseNoteId.first() })
    }

    @Test
    fun interstitialIsShownOnEveryNthSuccessfulCalculation() {
        val frequencyStore = DataStoreAdsFrequencyStore(app)
        // Resets the stored counter before launch, so counting starts at zero.
        runBlocking { frequencyStore.save(AdsFrequencyState()) }
        launch(config = config(ads = true))
        val controller = container.adsController
        val end = System.currentTimeMillis() + 5_000
        // Waits until the controller has loaded the ads-enabled configuration; before that,
        // canShowInterstitial is false.
        while (!controller.configuration.value.canShowInterstitial && System.currentTimeMillis() < end) settle()
        fun calculate() {
            // onActivity runs on the main thread and hands the activity to the controller method.
            scenario.onActivity(controller::requestInterstitialAfterSuccessfulCalculation)
            settle()
            Thread.sleep(100)
            settle()
        }
        calculate()
        // The controller counts on its own scope: the second calculation must see the first.
        settleUntil { runBlocking { frequencyStore.read() }.successfulCalculationCount == 1 }
        // After one calculation at frequency 2 nothing is shown: no show time is stored and no
        // dialog is open.
        assertEquals(0L, runBlocking { frequencyStore.read() }.lastInterstitialShownAt)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        calculate()
        // The second calculation brings the count to 2, the frequency, so a show time is recorded.
        settleUntil { runBlocking { frequencyStore.read() }.lastInterstitialShownAt > 0L }
        assertEquals(2, runBlocking { frequencyStore.read() }.successfulCalculationCount)
        val end2 = System.currentTimeMillis() + 5_000
        // The interstitial is a dialog window; it is awaited for up to 5 s.
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end2) settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}

// Effects run on a standard test dispatcher, as on the device's main thread: the default one would
// resume the onboarding coroutine on DataStore's thread; settle() runs what is due.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest : StartHarness(StandardTestDispatcher()) {
    @Test
    fun firstLaunchShowsOnboardingAndFinishingStoresItAndLandsOnHome() {
        // Onboarding not completed, so the app opens on the introduction instead of Home.
        launch(onboardingCompleted = false)
        waitFor("Skip")
        click("Next")
        waitFor("Back")
        click("Back")
        // After Back returns to the first page, three Next taps reach the page that offers Start
        // Using the App.
        repeat(3) { click("Next") }
        click("Start Using the App")
        waitFor("Plan routes. Estimate fuel. Control costs.")
        // Finishing stores onboardingCompleted, not just leaving the introduction.
        assertTrue(runBlocking { container.settingsRepository.userSettings.first().onboardingCompleted })
    }
}
