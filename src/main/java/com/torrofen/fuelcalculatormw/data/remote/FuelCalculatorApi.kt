package com.torrofen.fuelcalculatormw.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The backend's endpoints, relative to each base URL (stubs/server/FuelServer.java serves the same).
 */
interface FuelCalculatorApi {
    @GET("api/fuel-prices/current")
    suspend fun currentFuelPrices(): ApiEnvelope<CurrentFuelPricesResponse>

    @GET("api/app-config")
    suspend fun appConfig(): ApiEnvelope<AppConfigResponse>

    @GET("api/release-notes/latest")
    suspend fun latestReleaseNote(): ApiEnvelope<RemoteReleaseNote>

    @GET("api/dashboard-banners")
    suspend fun dashboardBanners(): ApiEnvelope<List<RemoteDashboardBanner>>

    @POST("api/installations")
    suspend fun registerInstallation(@Body request: InstallationRegisterRequest): ApiEnvelope<Unit>

    @POST("api/usage-events")
    suspend fun usageEvent(@Body request: UsageEventRequest): ApiEnvelope<Unit>
}
