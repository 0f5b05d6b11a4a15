/*
 * Defines a log tag string visible only within this file.
 */
package com.torrofen.fuelcalculatormw.data.sync

private const val TAG = "UsageEventReporter"
