/*
 * Runs the app container's sync manager, repositories and usage reporter against a StubServer
 * started before each test and closed after it. Each test calls syncNow or report directly under
 * runBlocking, then checks the stored prices, configuration, banners and status, and what the
 * server recorded. Edits to the server's data files between syncs stand for server-side changes:
 * new or rejected prices, maintenance mode, or a banner image host that hangs up.
 */
package com.torrofen.fuelcalculatormw.sync

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.data.sync.InstallationStore
import com.torrofen.fuelcalculatormw.data.sync.SyncResult
import com.torrofen.fuelcalculatormw.domain.model.CalculationMode
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sync and usage reporting as the app joins them (its own container), against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Started before the test touches the container, so the base URL property is set before
        // the container's clients first use it.
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    private val container get() = app.appContainer

    private suspend fun petrolPrice() =
        container.fuelPriceRepository.getPrice(FuelType.Petrol)?.pricePerLitre

    @Test
    fun syncNowStoresPricesConfigurationAndBannersAndRegistersTheInstallation() = runBlocking {
        val result = container.syncManager.syncNow()

        assertTrue(result is SyncResult.Success)
        assertEquals(2530.0, petrolPrice())
        assertEquals(2655.0, container.fuelPriceRepository.getPrice(FuelType.Diesel)?.pricePerLitre)
        val configuration = container.appConfigurationRepository.get()!!
        assertEquals("1.0.1", configuration.appVersion?.latestVersionName)
        assertEquals("What's New", configuration.latestReleaseNote?.title)
        val banner = container.dashboardBannerRepository.observeActive().first().single()
        // The banner image was downloaded to a local file with content.
        assertTrue(File(banner.localImagePath!!).length() > 0)
        val syncedAt = (result as SyncResult.Success).syncedAt
        assertEquals(syncedAt, container.syncManager.status.value.lastSynchronizedAt)
        val installationUuid = InstallationStore(app).installationUuid()
        // The sync registers the installation: the server's list contains this install's UUID.
        assertTrue(server.get("api/installations").contains(installationUuid))

        // A changed price on the server replaces the cached one on the next sync.
        server.edit("prices.json") { it.replace("2530.0", "2600.0") }
        container.syncManager.syncNow()
        assertEquals(2600.0, petrolPrice())
    }

    @Test
    fun aNewBannerImageCutShortKeepsTheLastGoodImage() = runBlocking {
        container.syncManager.syncNow()
        val goodImage = File(container.dashboardBannerRepository.observeActive().first().single().localImagePath!!)
            .readBytes()
        // An image host that sends the headers and a few bytes of a longer body, then hangs up.
        ServerSocket(0).use { imageHost ->
            thread {
                imageHost.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    // Reads the request headers up to the blank line before replying.
                    while (request.readLine().orEmpty().isNotEmpty()) Unit
                    // Promises a 100000-byte body but sends only seven bytes before the socket
                    // closes.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\npartial".toByteArray())
                }
            }
            server.edit("banners.json") {
                // Points the banner's image URL at the short host, so the next sync tries a
                // download that ends early.
                it.replace("{base}/images/banner.png", "http://127.0.0.1:${imageHost.localPort}/new-banner.png")
            }
            container.syncManager.syncNow()
        }

        val banner = container.dashboardBannerRepository.observeActive().first().single()
        // The local file still holds the earlier bytes: the cut-short download did not replace it.
        assertArrayEquals(goodImage, File(banner.localImagePath!!).readBytes())
    }

    @Test
    fun usageEventReachesTheServerWithTheInstallationId() = runBlocking {
        container.usageEventReporter.report(
            "calculation_completed", CalculationMode.CUSTOM_STANDARD, FuelType.Diesel, 2, true,
        )

        // The event is on the server as soon as report returns.
        val events = server.get("api/usage-events")
        assertTrue(events.contains("\"event_name\":\"calculation_completed\""))
        assertTrue(events.contains("\"fuel_type\":\"DIESEL\""))
        assertTrue(events.contains(InstallationStore(app).installationUuid()))
    }

    @Test
    fun failoverMovesPastADeadEndpoint() = runBlocking {
        val deadEndpoint = "http://127.0.0.1:${StubServer.freePort()}/"
        // A closed port comes first in the list, so the sync must go on to the live server.
        System.setProperty("fuelcalculator.apiBaseUrls", "$deadEndpoint,${server.baseUrl}")

        assertTrue(container.syncManager.syncNow() is SyncResult.Success)
        assertEquals(2530.0, petrolPrice())
    }

    @Test
    fun offlineSkipsTheSyncAndDropsUsageEvents() = runBlocking {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Robolectric's shadow reports no active default network.
        shadowOf(connectivity).setDefaultNetworkActive(false)

        assertTrue(container.syncManager.syncNow() is SyncResult.SkippedOffline)
        assertFalse(container.syncManager.status.value.isOnline)
        container.usageEventReporter.report("app_opened")
        // Offline, the usage event is dropped rather than delivered.
        assertFalse(server.get("api/usage-events").contains("app_opened"))
    }

    @Test
    fun maintenanceModeIsReportedAndStored() = runBlocking {
        // Turns on maintenance in the server's configuration file.
        server.edit("config.json") {
            it.replace("\"maintenance_mode\": false", "\"maintenance_mode\": true")
        }

        // syncNow returns MaintenanceMode, and the flag is also stored.
        assertEquals(SyncResult.MaintenanceMode, container.syncManager.syncNow())
        assertTrue(container.appConfigurationRepository.get()!!.maintenanceMode)
    }

    @Test
    fun aRejectedPriceKeepsBothCachedPrices() = runBlocking {
        container.syncManager.syncNow()
        // Petrol changes and diesel becomes 0.0; the zero is rejected and, as the assertion shows,
        // the valid petrol change is not applied either, yet the sync still reports success.
        server.edit("prices.json") { it.replace("2530.0", "2600.0").replace("2655.0", "0.0") }

        assertTrue(container.syncManager.syncNow() is SyncResult.Success)
        assertEquals(2530.0, petrolPrice())
    }

    @Test
    fun aStoppedServerFailsTheSyncAndKeepsTheCache() = runBlocking {
        container.syncManager.syncNow()
        // Stops the server while the container still points at it.
        server.close()

        val result = container.syncManager.syncNow()

        assertTrue(result is SyncResult.Failed)
        val message = (result as SyncResult.Failed).message
        // The failure message also reaches the status, and the price cached by the first sync
        // remains.
        assertEquals(message, container.syncManager.status.value.lastError)
        assertEquals(2530.0, petrolPrice())
    }
}
