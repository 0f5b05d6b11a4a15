/*
 * Provides one preferences DataStore named update_display, reachable from any Context.
 */
package com.torrofen.fuelcalculatormw.data.update

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.updateDisplayDataStore by preferencesDataStore(name = "update_display")
