package com.torrofen.fuelcalculatormw

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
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

/**
 * A calculator view model, made by [create] with settings that prefer Diesel and load only after
 * the stored Petrol and Diesel prices have priced the default Petrol: Diesel's price must follow.
 */
fun <T> ComposeTestRule.pricesBeforeSettingsFollowThePreferredFuel(
    app: FuelCalculatorApplication,
    create: (SettingsRepository) -> T,
    price: T.() -> Double?,
) {
    val settingsLoad = CompletableDeferred<Unit>()
    runBlocking {
        val prices = FuelCalculatorDatabase.getInstance(app).fuelPriceDao()
        prices.upsert(FuelPriceEntity("PETROL", 2530.0, "2026-12-01", "2026-12-01", 1L))
        prices.upsert(FuelPriceEntity("DIESEL", 2700.0, "2026-12-01", "2026-12-01", 1L))
    }
    val settings = app.appContainer.settingsRepository
    val viewModel = create(object : SettingsRepository by settings {
        override val userSettings = settings.userSettings
            .onStart { settingsLoad.await() }.map { it.copy(preferredFuelType = FuelType.Diesel) }
    })
    // A view model's state moves only as the main looper runs.
    waitUntil(5_000) { settle(); viewModel.price() == 2530.0 }
    settingsLoad.complete(Unit)
    waitUntil(5_000) { settle(); viewModel.price() == 2700.0 }
}
