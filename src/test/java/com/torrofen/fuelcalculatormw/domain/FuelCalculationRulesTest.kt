/*
 * Checks the route provider and calculators directly, with no Android or storage involved. A
 * shared request builder asks MalawiMatrixRouteProvider for the legs of a Lilongwe trip and wraps
 * them in a FuelCalculationRequest for DefaultFuelCalculator. The tests then cover several cases:
 * official litres per vehicle category, rounding when the rate is not the official one, unrounded
 * custom litres, a missing district pair, and each invalid input the calculator rejects. The
 * provider and calculator are built with no arguments, so each test starts from the same table.
 */
package com.torrofen.fuelcalculatormw.domain

import com.torrofen.fuelcalculatormw.domain.calculation.CustomConsumptionRouteCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.DefaultFuelCalculator
import com.torrofen.fuelcalculatormw.domain.calculation.FuelCalculationException
import com.torrofen.fuelcalculatormw.domain.calculation.MalawiMatrixRouteProvider
import com.torrofen.fuelcalculatormw.domain.calculation.RouteProviderException
import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationRequest
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.RoutePlan
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The route provider and calculators that DefaultAppContainer creates, with the official table. */
class FuelCalculationRulesTest {
    private val provider = MalawiMatrixRouteProvider()
    private val calculator = DefaultFuelCalculator()
    private val trip = listOf(District.BLANTYRE, District.ZOMBA)

    /**
     * Builds a round trip from Lilongwe. The segments are computed with the same category and rate
     * the request carries, unless a test changes one of them afterwards.
     */
    private fun request(
        destinations: List<District> = trip,
        category: VehicleCategory = VehicleCategory.BELOW_3000_CC,
        rate: Double = 7.14,
        localRunning: Double = 5.0,
        price: Double = 2000.0,
    ) = FuelCalculationRequest(
        routePlan = RoutePlan(
            District.LILONGWE, destinations, true,
            provider.getRouteSegments(District.LILONGWE, destinations, true, category, rate),
        ),
        fuelType = FuelType.Diesel,
        vehicleCategory = category,
        consumptionRateKmPerLitre = rate,
        localRunningLitres = localRunning,
        fuelPricePerLitre = price,
    )

    @Test
    fun governmentCalculationUsesOfficialLitresAndReturnsToStart() {
        val result = calculator.calculate(request())

        // Lilongwe-Blantyre 44 L, Blantyre-Zomba 9 L, Zomba-Lilongwe 40 L (below 3000 cc).
        assertEquals(listOf(44.0, 9.0, 40.0), result.segmentBreakdown.map { it.litres })
        assertTrue(result.segmentBreakdown.all { it.isOfficialValue })
        // Route litres 44 + 9 + 40 = 93; adding the 5 L of local running gives 98, and 98 × 2,000
        // = 196,000.
        assertEquals(93.0, result.routeLitres, 0.0)
        assertEquals(98.0, result.totalLitres, 0.0)
        assertEquals(196_000.0, result.estimatedCost, 0.0)
        assertEquals("Lilongwe → Blantyre → Zomba → Lilongwe", result.routeSummary)

        val above = calculator.calculate(request(category = VehicleCategory.ABOVE_OR_EQUAL_3000_CC, rate = 5.0))
        // The same trip gives the larger official litres when the category is 3000 cc and above.
        assertEquals(listOf(62.0, 13.0, 58.0), above.segmentBreakdown.map { it.litres })
    }

    @Test
    fun nonStandardRateDividesDistanceAndRoundsHalfUp() {
        // 312 km / 10 = 31.2 -> 31, 66 / 10 = 6.6 -> 7, 288 / 10 = 28.8 -> 29
        val segments = provider.getRouteSegments(District.LILONGWE, trip, true, VehicleCategory.BELOW_3000_CC, 10.0)

        assertEquals(listOf(31.0, 7.0, 29.0), segments.map { it.routeLitres })
        assertFalse(segments.any { it.isOfficialValue })
    }

    @Test
    fun customCalculationGivesDistanceOverKmPerLitreUnrounded() {
        val segments = CustomConsumptionRouteCalculator()
            .getRouteSegments(District.LILONGWE, listOf(District.MZUZU), false, 10.0)

        assertEquals(1, segments.size)
        assertEquals(36.6, segments.single().routeLitres, 1e-9)
    }

    @Test
    fun missingPairThrowsRouteProviderException() {
        val error = assertThrows(RouteProviderException.MissingRoutePair::class.java) {
            // Lilongwe to Lilongwe has no entry in the table, and the exception names the origin
            // of the pair.
            provider.getRouteSegments(District.LILONGWE, listOf(District.LILONGWE), false, VehicleCategory.BELOW_3000_CC, 7.14)
        }
        assertEquals(District.LILONGWE, error.origin)
    }

    @Test
    fun invalidInputIsRejected() {
        assertThrows(FuelCalculationException.EmptyDestinations::class.java) {
            calculator.calculate(request(destinations = emptyList()))
        }
        assertThrows(FuelCalculationException.NegativeFuelPrice::class.java) {
            calculator.calculate(request(price = -1.0))
        }
        assertThrows(FuelCalculationException.NegativeLocalRunningLitres::class.java) {
            calculator.calculate(request(localRunning = -2.0))
        }
        assertThrows(FuelCalculationException.InvalidConsumptionRate::class.java) {
            // copy() leaves the segments computed at 7.14, so only the request's own rate is 0,
            // and the calculator must reject it by itself.
            calculator.calculate(request().copy(consumptionRateKmPerLitre = 0.0))
        }
    }
}
