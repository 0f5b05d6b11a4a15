/*
 * Chooses between two fixed Material 3 colour schemes and provides the chosen one to content
 * through MaterialTheme; typography and shapes keep Material defaults. By default darkTheme
 * follows the system setting, but a caller can pass its own flag. Both schemes are built once at
 * file level, so every recomposition reuses the same objects. Their colour values are constants
 * defined elsewhere in this package.
 */
package com.torrofen.fuelcalculatormw.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The primary, secondary and tertiary groups, background, surface, surfaceVariant, outline and
 * error roles are set here. Any role not listed keeps the lightColorScheme default.
 */
private val LightColorScheme = lightColorScheme(
    primary = FuelGreenLightPrimary,
    onPrimary = FuelGreenLightOnPrimary,
    primaryContainer = FuelGreenLightPrimaryContainer,
    onPrimaryContainer = FuelGreenLightOnPrimaryContainer,
    secondary = TealGreyLightSecondary,
    onSecondary = TealGreyLightOnSecondary,
    secondaryContainer = TealGreyLightSecondaryContainer,
    onSecondaryContainer = TealGreyLightOnSecondaryContainer,
    tertiary = AmberLightTertiary,
    onTertiary = AmberLightOnTertiary,
    tertiaryContainer = AmberLightTertiaryContainer,
    onTertiaryContainer = AmberLightOnTertiaryContainer,
    background = LightBackground,
    onBackground = LightOnBackground,
    surface = LightSurface,
    onSurface = LightOnSurface,
    surfaceVariant = LightSurfaceVariant,
    onSurfaceVariant = LightOnSurfaceVariant,
    outline = LightOutline,
    error = LightError,
    onError = LightOnError,
    errorContainer = LightErrorContainer,
    onErrorContainer = LightOnErrorContainer,
)

/**
 * Sets the same roles as the light scheme, one for one, using the dark constants. Unlisted roles
 * keep the darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = FuelGreenDarkPrimary,
    onPrimary = FuelGreenDarkOnPrimary,
    primaryContainer = FuelGreenDarkPrimaryContainer,
    onPrimaryContainer = FuelGreenDarkOnPrimaryContainer,
    secondary = TealGreyDarkSecondary,
    onSecondary = TealGreyDarkOnSecondary,
    secondaryContainer = TealGreyDarkSecondaryContainer,
    onSecondaryContainer = TealGreyDarkOnSecondaryContainer,
    tertiary = AmberDarkTertiary,
    onTertiary = AmberDarkOnTertiary,
    tertiaryContainer = AmberDarkTertiaryContainer,
    onTertiaryContainer = AmberDarkOnTertiaryContainer,
    background = DarkBackground,
    onBackground = DarkOnBackground,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = DarkOnSurfaceVariant,
    outline = DarkOutline,
    error = DarkError,
    onError = DarkOnError,
    errorContainer = DarkErrorContainer,
    onErrorContainer = DarkOnErrorContainer,
)

/**
 * The settings cards judge darkness from the chosen scheme's background luminance rather than from
 * this flag. Any scheme with a background luminance below 0.5 therefore counts as dark there.
 */
@Composable
fun FuelCalculatorMWTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colorScheme is overridden; content renders inside this MaterialTheme, so
    // MaterialTheme.colorScheme reads in content return the chosen scheme.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        content = content,
    )
}
