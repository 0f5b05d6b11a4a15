/*
 * Supplies an AdsController to composables, and falls back to NoopAdsController when no provider
 * sets one.
 */
package com.torrofen.fuelcalculatormw.ads

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAdsController: ProvidableCompositionLocal<AdsController> = staticCompositionLocalOf<AdsController> {
    NoopAdsController
}
