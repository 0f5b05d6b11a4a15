/*
 * Defines a light and a dark palette as top-level color constants, grouped by role: primary,
 * secondary and tertiary, then neutral background, surface, outline and error tones. Each role has
 * a base color and an "On" color for content drawn over it. Most roles also have a container color
 * with its own "On" pair. Each light constant has a dark counterpart of the same role, so the two
 * sets must stay in step when one is changed.
 */
package com.torrofen.fuelcalculatormw.ui.theme

import androidx.compose.ui.graphics.Color

// ── FuelGreen — primary ─────────────────────────────────────────────────────────────────────────

val FuelGreenLightPrimary          = Color(0xFF0B6E4F)
/**
 * Every light On-color for primary, secondary, tertiary and error is the same opaque white,
 * 0xFFFFFFFF.
 */
val FuelGreenLightOnPrimary        = Color(0xFFFFFFFF)
val FuelGreenLightPrimaryContainer = Color(0xFFB6F0D9)
val FuelGreenLightOnPrimaryContainer = Color(0xFF002015)

// TealGrey — secondary
val TealGreyLightSecondary         = Color(0xFF4B635A)
val TealGreyLightOnSecondary       = Color(0xFFFFFFFF)
val TealGreyLightSecondaryContainer    = Color(0xFFCDE8DA)
val TealGreyLightOnSecondaryContainer  = Color(0xFF072019)

// Amber — tertiary
val AmberLightTertiary            = Color(0xFFB25E00)
val AmberLightOnTertiary          = Color(0xFFFFFFFF)
val AmberLightTertiaryContainer   = Color(0xFFFFDDB3)
val AmberLightOnTertiaryContainer = Color(0xFF3A2200)

// Neutral surface tones for light mode
val LightBackground  = Color(0xFFF7F8F5)
/**
 * Background and surface share the On-color value 0xFF1B1E1C, so content reads the same on either
 * one. The dark set does the same with 0xFFE3E5E0.
 */
val LightOnBackground = Color(0xFF1B1E1C)
val LightSurface     = Color(0xFFF1F3EF)
val LightOnSurface   = Color(0xFF1B1E1C)
val LightSurfaceVariant   = Color(0xFFE1E4DF)
val LightOnSurfaceVariant = Color(0xFF44483F)
val LightOutline     = Color(0xFF74796F)
val LightError       = Color(0xFFBA1A1A)
val LightOnError     = Color(0xFFFFFFFF)
val LightErrorContainer   = Color(0xFFFFDAD6)
val LightOnErrorContainer = Color(0xFF410002)

// ── Dark scheme ──────────────────────────────────────────────────────────────────────────────────

val FuelGreenDarkPrimary          = Color(0xFF3ADCA6)
val FuelGreenDarkOnPrimary        = Color(0xFF00382A)
val FuelGreenDarkPrimaryContainer = Color(0xFF00513C)
/**
 * The dark On-container color reuses the light container value 0xFFB6F0D9. The secondary, tertiary
 * and error pairs below repeat this swap.
 */
val FuelGreenDarkOnPrimaryContainer = Color(0xFFB6F0D9)

val TealGreyDarkSecondary         = Color(0xFFB2CCC0)
val TealGreyDarkOnSecondary       = Color(0xFF1E352D)
val TealGreyDarkSecondaryContainer   = Color(0xFF354C43)
val TealGreyDarkOnSecondaryContainer = Color(0xFFCDE8DA)

val AmberDarkTertiary            = Color(0xFFFFB870)
val AmberDarkOnTertiary          = Color(0xFF4A2800)
val AmberDarkTertiaryContainer   = Color(0xFF693E00)
val AmberDarkOnTertiaryContainer = Color(0xFFFFDDB3)

val DarkBackground   = Color(0xFF121412)
val DarkOnBackground = Color(0xFFE3E5E0)
val DarkSurface      = Color(0xFF1B1E1A)
val DarkOnSurface    = Color(0xFFE3E5E0)
val DarkSurfaceVariant   = Color(0xFF42473F)
val DarkOnSurfaceVariant = Color(0xFFC2C8BC)
val DarkOutline      = Color(0xFF8C9288)
val DarkError        = Color(0xFFFFB4AB)
val DarkOnError      = Color(0xFF690005)
val DarkErrorContainer   = Color(0xFF93000A)
val DarkOnErrorContainer = Color(0xFFFFDAD6)
