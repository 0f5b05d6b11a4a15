/*
 * Exercises the app's own repositories against Room and DataStore, one feature each. History rows
 * are saved, ordered, deleted and cleared. Routes and logbook trips are saved and edited. Custom
 * categories are reordered, deactivated and restored. Settings and display memory are stored in
 * DataStore. Cached prices are read, and a version 13 database file is migrated to version 14.
 * Since storage outlives a single test, each assertion looks only at the ids and keys that test
 * made itself, with list positions checked only after restoring a known state.
 */
package com.torrofen.fuelcalculatormw.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.torrofen.fuelcalculatormw.FuelCalculatorApplication
import com.torrofen.fuelcalculatormw.data.local.FuelCalculatorDatabase
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.domain.model.CustomConsumptionCategory
import com.torrofen.fuelcalculatormw.domain.model.FuelBreakdown
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry
import com.torrofen.fuelcalculatormw.domain.model.SavedRoute
import com.torrofen.fuelcalculatormw.domain.model.UserSettings
import com.torrofen.fuelcalculatormw.domain.model.VehicleCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Room and DataStore as the app joins them: every repository comes from the application's own
 * container. The database and the DataStores live once per test JVM, so each test works on rows
 * and keys it creates itself.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private val app = ApplicationProvider.getApplicationContext<FuelCalculatorApplication>()
    /**
     * Read once per test instance; every repository below comes from this one container.
     */
    private val container = app.appContainer

    @Test
    fun historyIsStoredReadBackAndCleared() = runBlocking {
        val repository = container.calculationHistoryRepository
        val legs = listOf(FuelBreakdown("Lilongwe", "Dedza", 84.0, 12.0, true))
        val record = CalculationHistoryRecord(
            id = 0, createdAt = 1_000, startingDistrict = "Lilongwe", destinations = listOf("Dedza"),
            returnToOrigin = false, fuelType = FuelType.Petrol, vehicleCategory = VehicleCategory.BELOW_3000_CC,
            consumptionRate = 7.14, routeFuelLitres = 12.0, localRunningLitres = 0.0, totalFuelLitres = 12.0,
            fuelPricePerLitre = 2500.0, estimatedCost = 30_000.0, routeSegments = legs,
            routeSummary = "Lilongwe → Dedza", optionalNote = "",
        )
        val firstId = repository.save(record)
        val secondId = repository.save(record.copy(createdAt = 2_000))

        val stored = repository.historyRecords.first()
        // Newest first: the second save, with the later createdAt, leads. take(2) is used because
        // rows from other tests may also be stored.
        assertEquals(listOf(secondId, firstId), stored.take(2).map { it.id })
        // Round-trip check: apart from the generated id, the stored record, with its legs and
        // destinations, equals the one saved.
        assertEquals(record.copy(id = firstId), stored.single { it.id == firstId })

        repository.delete(secondId)
        assertFalse(repository.historyRecords.first().any { it.id == secondId })
        repository.clearAll()
        // clearAll removes every row, not just the ones this test wrote.
        assertTrue(repository.historyRecords.first().isEmpty())
    }

    @Test
    fun savedRoutesAndLogbookEntriesAreStoredAndEdited() = runBlocking {
        val routes = container.savedRouteRepository
        val id = routes.save(SavedRoute(0, "Work", "Lilongwe", listOf("Salima", "Dedza"), true, 1, 1))
        routes.rename(id, "Office")
        val route = routes.savedRoutes.first().single { it.id == id }
        // Renaming changes only the name; the destinations keep their order.
        assertEquals("Office" to listOf("Salima", "Dedza"), route.name to route.destinations)
        routes.delete(id)
        assertFalse(routes.savedRoutes.first().any { it.id == id })

        val logbook = container.logbookRepository
        val entry = LogbookEntry(
            vehicleNumberPlate = "MW 1234", openingMileage = 1000.0, closingMileage = null,
            startLocation = "Lilongwe", destination = "Kasungu", tripPurpose = "Audit", notes = null,
            createdAt = 5, updatedAt = 5,
        )
        val entryId = logbook.save(entry)
        // A trip saved with no closing mileage is read back as incomplete.
        assertTrue(logbook.entries.first().single { it.id == entryId }.isIncomplete)
        logbook.update(entry.copy(id = entryId, closingMileage = 1126.0))
        // 1,126 − 1,000 gives the 126 km travelled once the closing mileage is set.
        assertEquals(126.0, logbook.entries.first().single { it.id == entryId }.kilometresTravelled)
    }

    @Test
    fun customCategoriesKeepOrderActivityAndRestoreTheExamples() = runBlocking {
        val repository = container.customConsumptionCategoryRepository
        val examples = listOf("Motorcycle", "Small Vehicle", "Medium Vehicle", "Large Vehicle", "Heavy Vehicle")
        repository.restoreExampleCategories()
        // Restoring yields exactly the five examples in this order, whatever categories earlier
        // tests left behind.
        assertEquals(examples, repository.observeAll().first().map { it.name })

        val pickupId = repository.insert(CustomConsumptionCategory(0, "Pickup", 1500, 2500, 9.0))
        val ids = repository.observeAll().first().map { it.id }
        // The new id is put first, followed by every other id in its current order.
        repository.reorder(listOf(pickupId) + ids.filter { it != pickupId })
        assertEquals("Pickup", repository.observeActive().first().first().name)

        repository.update(repository.getById(pickupId)!!.copy(isActive = false))
        assertFalse(repository.observeActive().first().any { it.id == pickupId })
        // Deactivation hides Pickup from the active list only: 5 examples + Pickup = 6 rows in
        // total.
        assertEquals(6, repository.observeAll().first().size)

        repository.restoreExampleCategories()
        // A second restore leaves only the five examples, so the added Pickup row is gone.
        assertEquals(examples, repository.observeAll().first().map { it.name })
    }

    @Test
    fun settingsAndDisplayMemoryAreKeptInDataStore() = runBlocking {
        val settings = container.settingsRepository
        settings.saveSettings(UserSettings(below3000Consumption = 8.0, aboveOrEqual3000Consumption = 6.0,
            preferredFuelType = FuelType.Diesel, useSystemTheme = false, darkMode = true, onboardingCompleted = true))
        settings.restoreFuelConsumptionDefaults()
        val restored = settings.userSettings.first()
        // The expected value keeps the theme and onboarding fields and takes UserSettings defaults
        // for both rates and the preferred fuel, so restoring defaults touches only those three.
        assertEquals(UserSettings(useSystemTheme = false, darkMode = true, onboardingCompleted = true), restored)

        container.releaseNotesDisplayStore.markDisplayed("1.0.2", 7L)
        assertEquals("1.0.2", container.releaseNotesDisplayStore.lastDisplayedVersion.first())
        assertEquals(7L, container.releaseNotesDisplayStore.lastAutomaticallyDisplayedReleaseNoteId.first())
        container.releaseNotesDisplayStore.reset()
        // After reset the stored version reads as null.
        assertNull(container.releaseNotesDisplayStore.lastDisplayedVersion.first())

        container.updateDisplayStore.dismissOptionalVersion(3, dismissedAt = 42)
        assertEquals(3, container.updateDisplayStore.preferences.first().lastDismissedOptionalVersionCode)
    }

    @Test
    fun cachedPricesAreReadFromRoom() = runBlocking {
        FuelCalculatorDatabase.getInstance(app).fuelPriceDao()
            .upsert(FuelPriceEntity("DIESEL", 2_650.0, "2026-12-01", "2026-12-01T08:00:00Z", 99))

        val diesel = container.fuelPriceRepository.observePrice(FuelType.Diesel).first()
        assertEquals(2_650.0, diesel!!.pricePerLitre, 0.0)
        assertEquals(FuelType.Diesel, container.fuelPriceRepository.getPrice(FuelType.Diesel)!!.fuelType)
    }

    @Test
    fun versionThirteenDatabaseMigratesToFourteen() = runBlocking {
        // A separate file, so the shared app database is never touched by this check.
        val name = "migration-check.db"
        fun open() = Room.databaseBuilder(app, FuelCalculatorDatabase::class.java, name)
            .addMigrations(FuelCalculatorDatabase.MIGRATION_13_14).build()
        // Room opens its file lazily, so a query is run here to make it create the current schema
        // before closing.
        open().apply { logbookDao().observeAll().first() }.close()
        // Take the file back to version 13: the logbook without its fuel columns, with one trip.
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("ALTER TABLE logbook_entries DROP COLUMN fuelUsedLitres")
            execSQL("ALTER TABLE logbook_entries DROP COLUMN fuelCost")
            execSQL("INSERT INTO logbook_entries (vehicleNumberPlate, openingMileage, startLocation, destination, tripPurpose, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("MW 9", 10.0, "Zomba", "Balaka", "Visit", 1L, 1L))
            // Setting the SQLite user version to 13 makes Room run MIGRATION_13_14 on the next
            // open.
            version = 13
            close()
        }

        // Room validates the migrated schema against version 14 when it opens the file.
        val migrated = open()
        val entry = migrated.logbookDao().observeAll().first().single()
        // The row from before the migration survives with its plate, and the new fuel column reads
        // null.
        assertEquals("MW 9" to null, entry.vehicleNumberPlate to entry.fuelUsedLitres)
        migrated.close()
    }
}
