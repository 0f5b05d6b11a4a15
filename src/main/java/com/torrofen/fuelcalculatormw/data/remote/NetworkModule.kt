package com.torrofen.fuelcalculatormw.data.remote

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object NetworkModule {
    /**
     * Base URLs come from the system property fuelcalculator.apiBaseUrls, a comma-separated list
     * tried in order by FailoverFuelCalculatorApi.
     */
    fun createApi(): FuelCalculatorApi {
        val json = Json { ignoreUnknownKeys = true }
        val client = OkHttpClient()
        val baseUrls = System.getProperty("fuelcalculator.apiBaseUrls", "http://127.0.0.1:8080/")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        return FailoverFuelCalculatorApi(
            baseUrls.map { baseUrl ->
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                    .build()
                    .create(FuelCalculatorApi::class.java)
            }
        )
    }
}
