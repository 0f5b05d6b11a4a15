package com.torrofen.fuelcalculatormw

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** Runs [prepare] before [rule] launches MainActivity: the app reads its stored state as it starts. */
fun preparedBefore(rule: TestRule, prepare: suspend FuelCalculatorApplication.() -> Unit): RuleChain =
    RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                runBlocking { ApplicationProvider.getApplicationContext<FuelCalculatorApplication>().prepare() }
                base.evaluate()
            }
        }
    }).around(rule)

/** Onboarding done and the welcome card seen, so the app opens on Home. */
suspend fun FuelCalculatorApplication.skipIntroduction() {
    appContainer.settingsRepository.setOnboardingCompleted(true)
    appContainer.settingsRepository.setDashboardWelcomeSeen(true)
}

/** Dialog windows lay out only when the main looper's clock moves; then Compose settles. */
fun ComposeTestRule.settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    waitForIdle()
}

fun ComposeTestRule.waitFor(matcher: SemanticsMatcher) =
    waitUntil(5_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
