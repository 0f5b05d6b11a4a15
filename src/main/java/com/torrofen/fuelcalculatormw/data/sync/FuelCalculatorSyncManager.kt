package com.torrofen.fuelcalculatormw.data.sync

/**
 * Log tag scoped to this file only.
 */
private const val TAG = "FuelSyncManager"
