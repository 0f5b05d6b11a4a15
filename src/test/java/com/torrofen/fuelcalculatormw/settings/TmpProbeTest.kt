package com.torrofen.fuelcalculatormw.settings

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmpProbeTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun probe() {
        runBlocking { ApplicationProvider.getApplicationContext<FuelCalculatorApplication>().appContainer.settingsRepository.setOnboardingCompleted(true) }
        val tab = hasText("Settings") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        rule.waitUntil(5_000) { rule.onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(tab).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Appearance")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Custom Settings").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Motorcycle")).fetchSemanticsNodes().isNotEmpty() }
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Add").performScrollTo().performClick()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeBy(500)
        }
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false)
        println("---- roots ${roots.size}")
        roots.forEach { printTexts(it) }
        var frames = 0
        repeat(20) { rule.mainClock.advanceTimeByFrame(); frames++ }
        println("---- idle? " )
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("T: " + it.text) }
        node.config.getOrNull(SemanticsProperties.Focused)?.let { println("F: $it") }
        node.children.forEach { printTexts(it) }
    }
}
