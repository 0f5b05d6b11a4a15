/*
 * Presents an ordered list of FuelCalculatorApi endpoints as a single FuelCalculatorApi. Each call
 * goes first to the endpoint that last succeeded. If that endpoint fails with an error the
 * predicate accepts, the others are tried in list order. A shared atomic index records the last
 * endpoint that answered, so the next call starts there.
 */
package com.torrofen.fuelcalculatormw.data.remote

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.HttpException

/**
 * Short-circuits traffic to the last working endpoint and only loops through them on failure.
 */
class FailoverFuelCalculatorApi(
    private val delegates: List<FuelCalculatorApi>,
    private val shouldFailOver: (Throwable) -> Boolean = ::defaultShouldFailOver,
) : FuelCalculatorApi {
    init {
        require(delegates.isNotEmpty()) { "At least one FuelCalculatorApi delegate is required." }
    }

    private val activeIndex = AtomicInteger(0)

    override suspend fun currentFuelPrices(): ApiEnvelope<CurrentFuelPricesResponse> {
        return callWithFailover { api ->
            api.currentFuelPrices()
        }
    }

    override suspend fun appConfig(): ApiEnvelope<AppConfigResponse> {
        return callWithFailover { api ->
            api.appConfig()
        }
    }

    override suspend fun latestReleaseNote(): ApiEnvelope<RemoteReleaseNote> {
        return callWithFailover { api ->
            api.latestReleaseNote()
        }
    }

    override suspend fun dashboardBanners(): ApiEnvelope<List<RemoteDashboardBanner>> {
        return callWithFailover { api ->
            api.dashboardBanners()
        }
    }

    override suspend fun registerInstallation(request: InstallationRegisterRequest): ApiEnvelope<Unit> {
        return callWithFailover { api ->
            api.registerInstallation(request)
        }
    }

    override suspend fun usageEvent(request: UsageEventRequest): ApiEnvelope<Unit> {
        return callWithFailover { api ->
            api.usageEvent(request)
        }
    }

    private suspend fun <T> callWithFailover(call: suspend (FuelCalculatorApi) -> T): T {
        var lastError: Throwable? = null

        for (index in orderedIndexes()) {
            try {
                val response = call(delegates[index])
                // Only a successful call updates the preferred endpoint, so a failing endpoint
                // never becomes the starting point.
                activeIndex.set(index)
                return response
            } catch (error: Throwable) {
                lastError = error
                // Errors the predicate rejects, such as an HTTP 404 under the default rule, are
                // rethrown at once and no other endpoint is tried.
                if (!shouldFailOver(error)) throw error
            }
        }

        // This is reached once every endpoint has failed with a failover error, and the error from
        // the last endpoint tried is thrown.
        throw lastError ?: IllegalStateException("No Fuel Calculator API endpoint was available.")
    }

    private fun orderedIndexes(): List<Int> {
        // With three delegates and a preferred index of 2, the order is 2, 0, 1.
        val preferredIndex = activeIndex.get().coerceIn(delegates.indices)
        return buildList {
            add(preferredIndex)
            delegates.indices.forEach { index ->
                if (index != preferredIndex) add(index)
            }
        }
    }
}

private fun defaultShouldFailOver(error: Throwable): Boolean {
    // Network I/O failures and HTTP status codes of 500 or above cause failover, and all other
    // errors do not.
    return error is IOException || (error is HttpException && error.code() >= 500)
}
