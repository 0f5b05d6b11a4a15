/*
 * The two route kinds: one-way, or returning to the starting district.
 */
package com.torrofen.fuelcalculatormw.feature.calculator

enum class RouteType { OneWay, ReturnToStart }
