/*
 * Hosts the single Compose screen. onCreate takes repositories and stores from the application's
 * container, starts ad consent and ads, and then sets content that applies the theme choice and
 * system bar colours. FuelCalculatorApp waits until settings have loaded and picks the start route
 * from onboarding state. It shows the navigation scaffold and at most one dialog, chosen from the
 * remote configuration, the update prompt rules and the stored dismissal state. Dismissals are
 * written to the display stores on a composition scope, and those stores' flows are collected here
 * to decide what shows next.
 */
package com.torrofen.fuelcalculatormw

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrofen.fuelcalculatormw.ads.AdConsentManager
import com.torrofen.fuelcalculatormw.ads.LocalAdsController
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.ui.theme.FuelCalculatorMWTheme
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.torrofen.fuelcalculatormw.core.designsystem.AppBottomNavigationBar
import com.torrofen.fuelcalculatormw.core.navigation.Destination
import com.torrofen.fuelcalculatormw.core.navigation.FuelCalculatorNavHost
import com.torrofen.fuelcalculatormw.data.releasenotes.ReleaseNotesDisplayStore
import com.torrofen.fuelcalculatormw.data.update.UpdateDisplayPreferences
import com.torrofen.fuelcalculatormw.data.update.UpdateDisplayStore
import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import com.torrofen.fuelcalculatormw.domain.repository.AppConfigurationRepository
import com.torrofen.fuelcalculatormw.domain.repository.SettingsRepository
import com.torrofen.fuelcalculatormw.feature.onboarding.shouldOpenOnboarding
import com.torrofen.fuelcalculatormw.feature.releasenotes.WhatsNewDialog
import com.torrofen.fuelcalculatormw.feature.releasenotes.asPlainReleaseText
import com.torrofen.fuelcalculatormw.feature.releasenotes.shouldShowWhatsNew
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val settingsRepository =
            (application as FuelCalculatorApplication).appContainer.settingsRepository
        val appConfigurationRepository =
            (application as FuelCalculatorApplication).appContainer.appConfigurationRepository
        val adsController =
            (application as FuelCalculatorApplication).appContainer.adsController
        val releaseNotesDisplayStore =
            (application as FuelCalculatorApplication).appContainer.releaseNotesDisplayStore
        val updateDisplayStore =
        (application as FuelCalculatorApplication).appContainer.updateDisplayStore
        AdConsentManager().requestConsentUpdate(this)
        adsController.initialize(this)

        setContent {
            // A null value means settings have not loaded yet. DEFAULT is used only for theming,
            // while onboardingLoaded below is taken from the raw null check.
            val settings by settingsRepository.userSettings.collectAsStateWithLifecycle(initialValue = null)
            val resolvedSettings = settings ?: UserSettings.DEFAULT
            // When useSystemTheme is on, the stored darkMode flag is ignored.
            val darkMode = if (resolvedSettings.useSystemTheme) {
                isSystemInDarkTheme()
            } else {
                resolvedSettings.darkMode
            }

            FuelCalculatorMWTheme(darkTheme = darkMode) {
                SystemBarsVisibility(useDarkTheme = darkMode)
                // Composables below reach the shared ads controller through LocalAdsController
                // instead of parameters.
                CompositionLocalProvider(LocalAdsController provides adsController) {
                    FuelCalculatorApp(
                        settingsRepository = settingsRepository,
                        onboardingLoaded = settings != null,
                        onboardingCompleted = resolvedSettings.onboardingCompleted,
                        appConfigurationRepository = appConfigurationRepository,
                        releaseNotesDisplayStore = releaseNotesDisplayStore,
                        updateDisplayStore = updateDisplayStore,
                    )
                }
            }
        }
    }
}

/**
 * Paints the status and navigation bars solid black or white to match the theme. SideEffect reruns
 * after every successful recomposition, so the bars follow theme changes. The cast requires the
 * view's context to be the activity itself.
 */
@Composable
private fun SystemBarsVisibility(useDarkTheme: Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = (view.context as ComponentActivity).window
        window.statusBarColor = if (useDarkTheme) Color.Black.toArgb() else Color.White.toArgb()
        window.navigationBarColor = if (useDarkTheme) Color.Black.toArgb() else Color.White.toArgb()
        val controller = WindowCompat.getInsetsController(window, view)
        // Light appearance means dark icons, so the light theme gets dark icons on white bars.
        controller.isAppearanceLightStatusBars = !useDarkTheme
        controller.isAppearanceLightNavigationBars = !useDarkTheme
    }
}

/**
 * Composes the app shell and chooses at most one dialog, based on configuration and stored display
 * state.
 */
@Composable
fun FuelCalculatorApp(
    settingsRepository: SettingsRepository,
    onboardingLoaded: Boolean,
    onboardingCompleted: Boolean,
    appConfigurationRepository: AppConfigurationRepository,
    releaseNotesDisplayStore: ReleaseNotesDisplayStore,
    updateDisplayStore: UpdateDisplayStore
) {
    val navController = rememberNavController()
    // Stays null until the repository emits; appUpdatePrompt then returns None and the maintenance
    // check is false.
    val configuration by appConfigurationRepository.observe().collectAsStateWithLifecycle(null)
    val lastVersion by releaseNotesDisplayStore.lastDisplayedVersion.collectAsStateWithLifecycle(null)
    val lastNoteId by releaseNotesDisplayStore.lastAutomaticallyDisplayedReleaseNoteId.collectAsStateWithLifecycle(null)
    // Until the store emits, default preferences are used for the optional-dismissal check.
    val updatePrefs by updateDisplayStore.preferences.collectAsStateWithLifecycle(
        initialValue = UpdateDisplayPreferences()
    )
    val scope = rememberCoroutineScope()
    // Held only in composition memory with remember, so the maintenance dialog returns after a
    // configuration change or a process restart.
    var maintenanceDismissed by remember { mutableStateOf(false) }
    val context = LocalView.current.context
    // Keyed on both flags, so the route is recomputed once settings load or onboarding completes.
    val startRoute = remember(onboardingLoaded, onboardingCompleted) {
        if (shouldOpenOnboarding(onboardingLoaded, onboardingCompleted)) Destination.ONBOARDING_AUTOMATIC_ROUTE else Destination.Home.route
    }
    // Nothing is drawn, neither the scaffold nor dialogs, until settings have emitted once.
    if (!onboardingLoaded) return
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { AppBottomNavigationBar(navController) }
    ) { innerPadding ->
        FuelCalculatorNavHost(navController, innerPadding, startRoute, settingsRepository, scope)
    }
    // Uses the default installed version, code 2 and name "1.0.1".
    val prompt = appUpdatePrompt(configuration)
    val appVersion = configuration?.appVersion
    val latestVersionCode = appVersion?.latestVersionCode
    // A dismissal only covers the exact latest code. If the latest code moves from 3 to 4, the
    // stored 3 no longer matches and the dialog shows again.
    val optionalDismissed = latestVersionCode != null &&
        updatePrefs.lastDismissedOptionalVersionCode == latestVersionCode

    // At most one dialog: required update, maintenance, optional update, then release notes.
    when {
        // The empty onDismissRequest and the missing dismiss button keep this dialog open on back
        // presses and outside taps.
        prompt == AppUpdatePrompt.Required -> AlertDialog(
            onDismissRequest = {},
            title = { Text("Update required") },
            text = {
                Text(updateMessage(
                    "This version of Fuel Calculator MW is no longer supported. Please update the application to continue.",
                    configuration
                ))
            },
            confirmButton = {
                TextButton(onClick = { openUpdateUrl(context, appVersion?.downloadUrl) }) {
                    Text("Update")
                }
            }
        )
        // Checked only after Required, so a required update hides maintenance. The in-memory flag
        // hides it for the rest of the composition.
        configuration?.maintenanceMode == true && !maintenanceDismissed -> AlertDialog(
            onDismissRequest = { maintenanceDismissed = true },
            title = { Text("Maintenance in progress") },
            text = {
                Text("Fuel Calculator MW is temporarily unavailable while maintenance is in progress.")
            },
            confirmButton = {
                TextButton(onClick = { maintenanceDismissed = true }) {
                    Text("OK")
                }
            }
        )
        prompt == AppUpdatePrompt.Optional && !optionalDismissed -> {
            // Keyed so the lambda is rebuilt with the current latest code. The store write runs on
            // the composition scope.
            val dismissOptionalUpdate: () -> Unit = remember(latestVersionCode, scope, updateDisplayStore) {
                {
                    if (latestVersionCode != null) {
                        scope.launch { updateDisplayStore.dismissOptionalVersion(latestVersionCode) }
                    }
                }
            }
            AlertDialog(
                onDismissRequest = dismissOptionalUpdate,
                title = { Text("Update available") },
                text = {
                    Text(updateMessage(
                        "A newer version of Fuel Calculator MW is available.",
                        configuration
                    ))
                },
                confirmButton = {
                    TextButton(onClick = { openUpdateUrl(context, appVersion?.downloadUrl) }) { Text("Update") }
                },
                dismissButton = {
                    TextButton(onClick = dismissOptionalUpdate) { Text("Later") }
                }
            )
        }
        // Lowest priority: release notes appear only when no update or maintenance dialog applies.
        shouldShowWhatsNew(
            configuration?.latestReleaseNote,
            lastVersion,
            lastNoteId
        ) -> configuration?.latestReleaseNote?.let { note ->
            val dismissReleaseNote: () -> Unit = remember(scope, releaseNotesDisplayStore, note) {
                { scope.launch { releaseNotesDisplayStore.markDisplayed(note.version, note.id) } }
            }
            WhatsNewDialog(
                note,
                dismissReleaseNote
            )
        }
    }
}

/**
 * Builds dialog text from the intro, the installed version, the available and minimum versions,
 * and optional release notes. The installed line repeats the appUpdatePrompt defaults. The minimum
 * line prefers the name, then the nested code, then the top-level field. For example, with name
 * null and code 3 it reads "Minimum supported version: 3"; with none of them it reads "Not
 * synchronized".
 */
private fun updateMessage(intro: String, config: AppConfiguration?): String {
    val versionConfiguration = config?.appVersion
    // Blank notes are dropped before conversion, so no empty paragraph is appended.
    val notes = versionConfiguration?.releaseNotes?.takeIf { it.isNotBlank() }?.asPlainReleaseText()
    return buildString {
        append(intro)
        append("\n\nCurrent installed version: 1.0.1 (2)")
        append("\nAvailable version: ${versionConfiguration?.latestVersionName ?: config?.currentVersion ?: "Not synchronized"}")
        append("\nMinimum supported version: ${
            versionConfiguration?.minimumSupportedVersionName
                ?: versionConfiguration?.minimumSupportedVersionCode
                ?: config?.minimumSupportedVersion ?: "Not synchronized"
        }")
        if (!notes.isNullOrBlank()) {
            append("\n\n")
            append(notes)
        }
    }
}

/**
 * Opens the download URL in whatever app handles it, or shows the same toast when the link is
 * missing or cannot be opened.
 */
private fun openUpdateUrl(
    context: android.content.Context,
    rawUrl: String?
) {
    // Null and whitespace-only URLs both end up blank and take the toast path.
    val url = rawUrl?.trim().orEmpty()
    if (url.isBlank()) {
        Toast.makeText(
            context,
            "Update link is currently unavailable. Please try again later.",
            Toast.LENGTH_LONG
        ).show()
        return
    }

    // Catches start failures, such as no app handling the URI, and shows the toast instead of
    // crashing. NEW_TASK lets the start work from a non-activity context.
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }.onFailure {
        Toast.makeText(
            context,
            "Update link is currently unavailable. Please try again later.",
            Toast.LENGTH_LONG
        ).show()
    }
}
