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

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate so the splash theme is applied before the window is set up.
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
        // Consent is requested before the ads controller is initialized.
        AdConsentManager().requestConsentUpdate(this)
        adsController.initialize(this)

        setContent {
            // Null until the first settings value arrives; it stands apart from DEFAULT so the UI
            // can tell "not loaded" from real defaults.
            val settings by settingsRepository.userSettings.collectAsStateWithLifecycle(initialValue = null)
            val resolvedSettings = settings ?: UserSettings.DEFAULT
            val darkMode = if (resolvedSettings.useSystemTheme) {
                isSystemInDarkTheme()
            } else {
                resolvedSettings.darkMode
            }

            FuelCalculatorMWTheme(darkTheme = darkMode) {
                SystemBarsVisibility(darkTheme = darkMode)
                CompositionLocalProvider(LocalAdsController provides adsController) {
                    FuelCalculatorApp(
                        settingsRepository = settingsRepository,
                        settingsReady = settings != null,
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
