/*
 * Sends one usage event to the remote API per report call, tagged with the installation UUID and a
 * UTC timestamp. Events are dropped while offline, and errors from the request are logged, not
 * rethrown.
 */
package com.torrofen.fuelcalculatormw.data.sync

import android.util.Log
import com.torrofen.fuelcalculatormw.data.remote.FuelCalculatorApi
import com.torrofen.fuelcalculatormw.data.remote.UsageEventRequest
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class RemoteUsageEventReporter(
    private val api: FuelCalculatorApi,
    private val installationStore: InstallationIdentityStore,
    private val connectivityChecker: NetworkStatusProvider
) : UsageEventReporter {

    override suspend fun report(
        eventName: String,
        calculationMode: CalculationMode?,
        fuelType: FuelType?,
        destinationCount: Int?,
        returnToOrigin: Boolean?
    ) {
        // When offline, the event is simply discarded; nothing is queued or retried later.
        if (!connectivityChecker.isOnline()) {
            return
        }
        try {
            api.usageEvent(
                UsageEventRequest(
                    installationUuid = installationStore.installationUuid(),
                    eventName = eventName,
                    calculationMode = calculationMode?.name,
                    fuelType = fuelType?.apiName(),
                    destinationCount = destinationCount,
                    returnToOrigin = returnToOrigin,
                    appVersion = "1.0.1",
                    occurredAt = isoNow()
                )
            )
        } catch (error: Exception) {
            // Any Exception from building or sending the request ends here, so a failed report
            // cannot break the caller's flow.
            Log.w("UsageEventReporter", "Usage event failed: $eventName", error)
        }
    }

    private fun isoNow(): String {
        // A new formatter is built on each call; the time is converted to UTC and 'Z' is literal,
        // so 14:05:09 UTC becomes T14:05:09Z.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())
    }
}
