/*
 * Defines the preferences DataStore that keeps the interstitial frequency counters, created once
 * per process by the preferencesDataStore delegate.
 */
package com.torrofen.fuelcalculatormw.ads

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Name of the backing preferences file.
 */
private const val ADS_DATASTORE_NAME = "ads_frequency"

/** Preferences DataStore holding the interstitial frequency counters. */
internal val Context.adsFrequencyDataStore: DataStore<Preferences> by preferencesDataStore(name = ADS_DATASTORE_NAME)
