/*
 * Turns a FuelCalculationRequest into a FuelCalculationResult in two phases: validate throws the
 * first matching FuelCalculationException, then calculate sums the plan's segment litres, adds
 * local-running litres and multiplies by the price per litre. Each route segment is also copied
 * into a FuelBreakdown entry, and buildRouteSummary joins the district names into one
 * arrow-separated string. The class holds no state. Validation has to run before any arithmetic,
 * because the later steps assume finite, non-negative numbers and at least one segment.
 */
package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationRequest
import com.torrofen.fuelcalculatormw.domain.model.FuelCalculationResult
import com.torrofen.fuelcalculatormw.domain.model.RoutePlan
import com.torrofen.fuelcalculatormw.domain.model.RouteSegment

/**
 * Default implementation of [FuelCalculator].
 *
 * Validate → sum segment litres → add local-running litres → compute fuel cost
 * → return the full [FuelCalculationResult].
 *
 * This calculator does **not** round.
 *
 * It is pure Kotlin with zero Android dependencies (domain layer only).
 */
class DefaultFuelCalculator : FuelCalculator {

    /**
     * Kotlin has no checked exceptions, so this list only informs Java callers; it matches the
     * exceptions validate can throw.
     */
    @Throws(
        FuelCalculationException.EmptyDestinations::class,
        FuelCalculationException.EmptyRouteSegments::class,
        FuelCalculationException.IdenticalConsecutiveLocations::class,
        FuelCalculationException.InvalidConsumptionRate::class,
        FuelCalculationException.InvalidNumericValue::class,
        FuelCalculationException.NegativeFuelPrice::class,
        FuelCalculationException.NegativeLocalRunningLitres::class,
        FuelCalculationException.NegativeSegmentLitres::class,
    )
    override fun calculate(request: FuelCalculationRequest): FuelCalculationResult {
        validate(request)

        // Worked example: segment litres 20.0 and 15.5, local-running 4.5 and price 2500.0 give
        // route litres 35.5, total litres 40.0 and an estimated cost of 100000.0. The request's
        // consumption rate is not used in this arithmetic.
        val plan = request.routePlan

        // 1. Route litres: sum every segment's litre value.
        val totalRouteLitres = plan.routeSegments.sumOf { it.routeLitres }

        // 2. Total litres: route litres + local-running litres. No rounding.
        val totalLitres = totalRouteLitres + request.localRunningLitres

        // 3. Fuel cost before rounding: total litres × price per litre.
        val fuelCostBeforeRounding = totalLitres * request.fuelPricePerLitre

        // Produces one entry per segment in route order, with each District reduced to its
        // displayName.
        val breakdown = plan.routeSegments.map { segment ->
            FuelBreakdown(
                origin = segment.origin.displayName,
                destination = segment.destination.displayName,
                distanceKm = segment.distanceKm,
                litres = segment.routeLitres,
                isOfficialValue = segment.isOfficialValue,
            )
        }

        // estimatedCost is the unrounded product computed above.
        return FuelCalculationResult(
            routeLitres = totalRouteLitres,
            localRunningLitres = request.localRunningLitres,
            totalLitres = totalLitres,
            fuelPricePerLitre = request.fuelPricePerLitre,
            estimatedCost = fuelCostBeforeRounding,
            segmentBreakdown = breakdown,
            routeSummary = buildRouteSummary(plan),
        )
    }

    /** Builds e.g. "Blantyre → Zomba → Mangochi → Domasi → Blantyre". */
    private fun buildRouteSummary(plan: RoutePlan): String {
        // calculate never reaches this branch, because validate has already rejected plans with no
        // segments.
        if (plan.routeSegments.isEmpty()) return plan.startingDistrict.displayName
        val points = buildList {
            // Assumes the segments are chained end to end, so n segments yield n + 1 names.
            add(plan.routeSegments.first().origin)
            plan.routeSegments.forEach { add(it.destination) }
        }
        return points.joinToString(" → ") { it.displayName }
    }

    /** Guards the calculation from obviously invalid input. */
    @Throws(
        FuelCalculationException.EmptyDestinations::class,
        FuelCalculationException.EmptyRouteSegments::class,
        FuelCalculationException.IdenticalConsecutiveLocations::class,
        FuelCalculationException.InvalidConsumptionRate::class,
        FuelCalculationException.InvalidNumericValue::class,
        FuelCalculationException.NegativeFuelPrice::class,
        FuelCalculationException.NegativeLocalRunningLitres::class,
        FuelCalculationException.NegativeSegmentLitres::class,
    )
    /**
     * Checks run in a fixed order and the first failure wins. For example, a plan with no
     * destinations and a negative price reports EmptyDestinations.
     */
    private fun validate(request: FuelCalculationRequest) {
        val plan = request.routePlan

        // No destinations selected.
        if (plan.destinations.isEmpty()) {
            // Destinations and segments are checked separately, so a plan that has destinations
            // but no segments still fails below.
            throw FuelCalculationException.EmptyDestinations()
        }

        // A route with no segments cannot be calculated.
        if (plan.routeSegments.isEmpty()) {
            throw FuelCalculationException.EmptyRouteSegments()
        }

        // Non-finite or negative segment litres.
        plan.routeSegments.forEach { segment ->
            requireFinite(
                segment.routeLitres,
                "Segment litres (${segment.origin.displayName} -> ${segment.destination.displayName})",
            )
            // The finiteness check runs first, so NaN is reported as InvalidNumericValue rather
            // than slipping past this comparison, since NaN < 0 is false.
            if (segment.routeLitres < 0) {
                throw FuelCalculationException.NegativeSegmentLitres(segment)
            }
        }

        // Non-finite or non-positive consumption rate.
        requireFinite(request.consumptionRateKmPerLitre, "Consumption rate")
        // Zero is rejected along with negative values.
        if (request.consumptionRateKmPerLitre <= 0.0) {
            throw FuelCalculationException.InvalidConsumptionRate(request.consumptionRateKmPerLitre)
        }

        // Negative local-running litres.
        requireFinite(request.localRunningLitres, "Local-running litres")
        if (request.localRunningLitres < 0) {
            throw FuelCalculationException.NegativeLocalRunningLitres(request.localRunningLitres)
        }

        // Negative fuel price.
        requireFinite(request.fuelPricePerLitre, "Fuel price")
        if (request.fuelPricePerLitre < 0) {
            throw FuelCalculationException.NegativeFuelPrice(request.fuelPricePerLitre)
        }

        // Consecutive identical locations.
        val points = buildList {
            // first() cannot throw here, because the empty-segments check has already passed.
            add(plan.routeSegments.first().origin)
            plan.routeSegments.forEach { add(it.destination) }
        }
        // Uses reference identity (===), so it flags the same District instance appearing twice in
        // a row.
        points.zipWithNext().forEach { (from, to) ->
            if (from === to) {
                throw FuelCalculationException.IdenticalConsecutiveLocations(from)
            }
        }
    }

    /**
     * Shared by all four numeric checks; fieldName only labels the exception message.
     */
    @Throws(FuelCalculationException.InvalidNumericValue::class)
    private fun requireFinite(value: Double, fieldName: String) {
        // isInfinite covers both positive and negative infinity.
        if (value.isNaN() || value.isInfinite()) {
            throw FuelCalculationException.InvalidNumericValue(fieldName, value)
        }
    }
}
