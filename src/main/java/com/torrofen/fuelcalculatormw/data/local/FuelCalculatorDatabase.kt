/*
 * Defines the Room database with seven tables, hands out one shared instance, and upgrades stored
 * data from any schema version 1 to 13 by chaining thirteen migrations. getInstance builds the
 * database lazily with double-checked locking on a volatile field, so every caller shares one
 * database object bound to the application context. On a fresh install, SeedCallback.onCreate
 * inserts the default consumption categories. On an upgrade from version 1, MIGRATION_1_2 creates
 * and seeds that table instead, so both paths end with the same rows. The SQL in each migration
 * must match the entity declarations exactly, because Room checks the resulting schema against
 * them after migrating.
 */
package com.torrofen.fuelcalculatormw.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torrofen.fuelcalculatormw.data.customcategory.CustomConsumptionCategoryDao
import com.torrofen.fuelcalculatormw.data.customcategory.CustomConsumptionCategoryEntity
import com.torrofen.fuelcalculatormw.data.history.CalculationHistoryDao
import com.torrofen.fuelcalculatormw.data.history.CalculationHistoryEntity
import com.torrofen.fuelcalculatormw.data.logbook.LogbookDao
import com.torrofen.fuelcalculatormw.data.logbook.LogbookEntryEntity
import com.torrofen.fuelcalculatormw.data.savedroutes.SavedRouteDao
import com.torrofen.fuelcalculatormw.data.savedroutes.SavedRouteEntity
import com.torrofen.fuelcalculatormw.data.sync.AppConfigurationDao
import com.torrofen.fuelcalculatormw.data.sync.AppConfigurationEntity
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerDao
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerEntity
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceDao
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity
import com.torrofen.fuelcalculatormw.domain.model.DefaultCustomConsumptionCategories

/**
 * Room database for the app's offline storage needs.
 *
 * Tables:
 * - calculation_history
 * - saved_routes
 * - custom_consumption_categories
 * - fuel_prices
 * - app_configuration
 * - dashboard_banners
 * - logbook_entries
 */
@Database(
    entities = [
        CalculationHistoryEntity::class,
        SavedRouteEntity::class,
        CustomConsumptionCategoryEntity::class,
        FuelPriceEntity::class,
        AppConfigurationEntity::class,
        DashboardBannerEntity::class,
        LogbookEntryEntity::class
    ],
    version = 14,
    exportSchema = true
)
/**
 * Room generates this class's implementation and the body of each abstract DAO accessor at build
 * time. Any entity change needs a raised version and a matching Migration, or Room throws when it
 * opens an upgraded install.
 */
abstract class FuelCalculatorDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO for one table. The DAO code runs against this class's single
     * open database.
     */
    abstract fun calculationHistoryDao(): CalculationHistoryDao
    abstract fun savedRouteDao(): SavedRouteDao
    abstract fun customConsumptionCategoryDao(): CustomConsumptionCategoryDao
    abstract fun fuelPriceDao(): FuelPriceDao
    abstract fun appConfigurationDao(): AppConfigurationDao
    abstract fun dashboardBannerDao(): DashboardBannerDao
    abstract fun logbookDao(): LogbookDao

    companion object {

        /**
         * Renaming this file would open a new, empty database and leave existing user data in the
         * old file.
         */
        private const val DATABASE_NAME = "fuel_calculator.db"

        @Volatile
        private var instance: FuelCalculatorDatabase? = null

        /**
         * The fast path returns the cached instance without locking. Only when it is null does a
         * thread lock the companion and check again, so two threads racing on first use still
         * build one database. Passing applicationContext keeps the singleton from holding on to an
         * Activity.
         */
        fun getInstance(context: Context): FuelCalculatorDatabase {
            return instance ?: synchronized(this) {
                instance ?: run {
                    // Migrations are matched by their start and end versions. A version-3 install
                    // opened at version 14 runs 3→4, 4→5 and so on through 13→14, in order. A gap
                    // in this list would stop Room from opening an upgraded install, because no
                    // destructive fallback is configured.
                    val newInstance = Room.databaseBuilder(
                        context.applicationContext,
                        FuelCalculatorDatabase::class.java,
                        DATABASE_NAME
                    )
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14
                        )
                        .addCallback(SeedCallback())
                        .build()

                    // The field is set only after build() returns, so the unlocked read never sees
                    // a partly built database.
                    instance = newInstance
                    newInstance
                }
            }
        }

        // ── Migrations ────────────────────────────────────────────────────────

        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Creates the categories table, fills it with the defaults, then adds three columns to
            // calculation_history. Existing history rows get calculationMode
            // 'MALAWI_GOVERNMENT_STANDARD' from the DEFAULT clause, and null in both
            // custom-category columns.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `custom_consumption_categories` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `name` TEXT NOT NULL,
                        `minimumCc` INTEGER NOT NULL,
                        `maximumCc` INTEGER,
                        `consumptionKmPerLitre` REAL NOT NULL,
                        `description` TEXT NOT NULL,
                        `isActive` INTEGER NOT NULL,
                        `sortOrder` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
                // Seeding has to happen here because the onCreate callback does not run for an
                // upgraded database. Without this call, users coming from version 1 would start
                // with an empty category list.
                seedDefaultCategories(db)
                // SQLite rejects adding a NOT NULL column without a non-null DEFAULT, because rows
                // already in the table would have no value for it.
                db.execSQL(
                    "ALTER TABLE `calculation_history` ADD COLUMN `calculationMode` TEXT NOT NULL DEFAULT 'MALAWI_GOVERNMENT_STANDARD'"
                )
                db.execSQL(
                    "ALTER TABLE `calculation_history` ADD COLUMN `customCategoryId` INTEGER"
                )
                db.execSQL(
                    "ALTER TABLE `calculation_history` ADD COLUMN `customCategoryName` TEXT"
                )
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            // Adds two sync cache tables. fuel_prices is keyed by fuelType, so each fuel type
            // holds at most one row, and a re-sync for that type must replace the row rather than
            // add a new one.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `fuel_prices` (
                        `fuelType` TEXT NOT NULL,
                        `pricePerLitre` REAL NOT NULL,
                        `effectiveDate` TEXT NOT NULL,
                        `updatedAt` TEXT NOT NULL,
                        `lastSyncedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`fuelType`)
                    )
                    """.trimIndent()
                )
                // Later migrations, from 5→6 through 10→11, extend this table with nullable
                // columns. Its current shape is this statement plus those ALTER statements.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `app_configuration` (
                        `id` INTEGER NOT NULL,
                        `applicationName` TEXT NOT NULL,
                        `supportEmail` TEXT,
                        `supportPhone` TEXT,
                        `privacyPolicyUrl` TEXT,
                        `termsUrl` TEXT,
                        `maintenanceMode` INTEGER NOT NULL,
                        `currentVersion` TEXT,
                        `minimumSupportedVersion` INTEGER,
                        `forceUpdate` INTEGER NOT NULL,
                        `releaseNotes` TEXT,
                        `downloadUrl` TEXT,
                        `lastSyncedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            // Creates the banner cache. Optional fields are nullable TEXT and lastSyncedAt is NOT
            // NULL. localImagePath is added separately in the 4→5 step.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `dashboard_banners` (
                        `id` INTEGER NOT NULL,
                        `imageUrl` TEXT NOT NULL,
                        `title` TEXT NOT NULL,
                        `subtitle` TEXT,
                        `buttonText` TEXT,
                        `buttonAction` TEXT NOT NULL,
                        `externalUrl` TEXT,
                        `sortOrder` INTEGER NOT NULL,
                        `startDate` TEXT,
                        `endDate` TEXT,
                        `updatedAt` TEXT,
                        `lastSyncedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            // The column is nullable, so existing banners get null and no DEFAULT is needed.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE `dashboard_banners` ADD COLUMN `localImagePath` TEXT"
                )
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ADD COLUMN takes one column per statement, so each setting gets its own
                // call. Rows stored before this step read null in all four columns.
                db.execSQL(
                    "ALTER TABLE `app_configuration` ADD COLUMN `adsEnabled` INTEGER"
                )
                db.execSQL(
                    "ALTER TABLE `app_configuration` ADD COLUMN `bannerAdsEnabled` INTEGER"
                )
                db.execSQL(
                    "ALTER TABLE `app_configuration` ADD COLUMN `interstitialAdsEnabled` INTEGER"
                )
                db.execSQL(
                    "ALTER TABLE `app_configuration` ADD COLUMN `interstitialFrequency` INTEGER"
                )
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable like the other ad settings, so existing configuration rows keep null
                // until the next sync writes a value.
                db.execSQL(
                    "ALTER TABLE `app_configuration` ADD COLUMN `useTestAds` INTEGER"
                )
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Five nullable release columns are added one statement each. Existing rows read
                // null in all of them.
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseVersion` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseTitle` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseDescription` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseDate` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseForceDisplay` INTEGER")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds nullable version-code and version-name columns next to the earlier
                // currentVersion and minimumSupportedVersion.
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestVersionCode` INTEGER")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `minimumSupportedVersionName` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `minimumSupportedVersionCode` INTEGER")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `appVersionReleasedAt` TEXT")
            }
        }

        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Two more nullable release columns. Existing rows read null in both.
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseId` INTEGER")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `latestReleaseUpdatedAt` TEXT")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable ad unit columns. Existing configuration rows get null for both until
                // new values are written.
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `interstitialAdUnitId` TEXT")
                db.execSQL("ALTER TABLE `app_configuration` ADD COLUMN `rewardedAdUnitId` TEXT")
            }
        }

        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // closingMileage starts out NOT NULL here. The 12→13 step rebuilds the table to
                // make it nullable.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `logbook_entries` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `vehicleNumberPlate` TEXT NOT NULL,
                        `openingMileage` REAL NOT NULL,
                        `closingMileage` REAL NOT NULL,
                        `startLocation` TEXT NOT NULL,
                        `destination` TEXT NOT NULL,
                        `tripPurpose` TEXT NOT NULL,
                        `notes` TEXT,
                        `createdAt` INTEGER NOT NULL,
                        `updatedAt` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
            }
        }

        /**
         * closingMileage becomes nullable. Rebuilds the table because SQLite
         * cannot drop a NOT NULL constraint in place.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Order matters. The new table is created first, rows are copied before the old
                // table is dropped, and the rename works only once the old name is free. Copying
                // id explicitly keeps each entry's id unchanged.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `logbook_entries_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `vehicleNumberPlate` TEXT NOT NULL,
                        `openingMileage` REAL NOT NULL,
                        `closingMileage` REAL,
                        `startLocation` TEXT NOT NULL,
                        `destination` TEXT NOT NULL,
                        `tripPurpose` TEXT NOT NULL,
                        `notes` TEXT,
                        `createdAt` INTEGER NOT NULL,
                        `updatedAt` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
                // Naming every column on both sides pairs them explicitly, so the copy does not
                // depend on the column order of either table.
                db.execSQL(
                    """
                    INSERT INTO `logbook_entries_new`
                        (`id`, `vehicleNumberPlate`, `openingMileage`, `closingMileage`, `startLocation`,
                         `destination`, `tripPurpose`, `notes`, `createdAt`, `updatedAt`)
                    SELECT `id`, `vehicleNumberPlate`, `openingMileage`, `closingMileage`, `startLocation`,
                           `destination`, `tripPurpose`, `notes`, `createdAt`, `updatedAt`
                    FROM `logbook_entries`
                    """.trimIndent()
                )
                // Dropping before renaming is required, because RENAME TO fails while a table with
                // the target name still exists.
                db.execSQL("DROP TABLE `logbook_entries`")
                db.execSQL("ALTER TABLE `logbook_entries_new` RENAME TO `logbook_entries`")
            }
        }

        /**
         * Optional fuel usage details for logbook entries.
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both columns are nullable, so entries logged before this version simply have no
                // fuel figures.
                db.execSQL("ALTER TABLE `logbook_entries` ADD COLUMN `fuelUsedLitres` REAL")
                db.execSQL("ALTER TABLE `logbook_entries` ADD COLUMN `fuelCost` REAL")
            }
        }

        // ── Seeding ───────────────────────────────────────────────────────────

        private fun seedDefaultCategories(db: SupportSQLiteDatabase) {
            // Inserts one row per default category with bound parameters. id is left out so
            // AUTOINCREMENT assigns it, a null maximumCc binds as SQL NULL, and isActive is
            // written as 1 or 0 because SQLite has no boolean type. Both the 1→2 migration and the
            // fresh-install callback call this, so both paths hold the same rows.
            DefaultCustomConsumptionCategories.asDomain().forEach { category ->
                db.execSQL(
                    """
                    INSERT INTO `custom_consumption_categories`
                        (name, minimumCc, maximumCc, consumptionKmPerLitre, description, isActive, sortOrder)
                    VALUES (?, ?, ?, ?, ?, ?, ?)
                    """.trimIndent(),
                    arrayOf(
                        category.name,
                        category.minimumCc,
                        category.maximumCc,
                        category.consumptionKmPerLitre,
                        category.description,
                        if (category.isActive) 1 else 0,
                        category.sortOrder
                    )
                )
            }
        }
    }

    // ── Seed Callback ─────────────────────────────────────────────────────────

    private class SeedCallback : RoomDatabase.Callback() {
        /**
         * Runs only when the database file is first created at the current version, and never
         * after migrations, which is why MIGRATION_1_2 seeds on its own.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            seedDefaultCategories(db)
        }
    }
}
