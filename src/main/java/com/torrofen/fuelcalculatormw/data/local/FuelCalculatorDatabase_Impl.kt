package com.torrofen.fuelcalculatormw.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.torrofen.fuelcalculatormw.data.customcategory.CustomConsumptionCategoryDao
import com.torrofen.fuelcalculatormw.data.customcategory.CustomConsumptionCategoryDao_Impl
import com.torrofen.fuelcalculatormw.data.history.CalculationHistoryDao
import com.torrofen.fuelcalculatormw.data.history.CalculationHistoryDao_Impl
import com.torrofen.fuelcalculatormw.data.logbook.LogbookDao
import com.torrofen.fuelcalculatormw.data.logbook.LogbookDao_Impl
import com.torrofen.fuelcalculatormw.data.savedroutes.SavedRouteDao
import com.torrofen.fuelcalculatormw.data.savedroutes.SavedRouteDao_Impl
import com.torrofen.fuelcalculatormw.data.sync.AppConfigurationDao
import com.torrofen.fuelcalculatormw.data.sync.AppConfigurationDao_Impl
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerDao
import com.torrofen.fuelcalculatormw.data.sync.DashboardBannerDao_Impl
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceDao
import com.torrofen.fuelcalculatormw.data.sync.FuelPriceDao_Impl

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FuelCalculatorDatabase_Impl : FuelCalculatorDatabase() {
  private val _calculationHistoryDao: Lazy<CalculationHistoryDao> = lazy {
    CalculationHistoryDao_Impl(this)
  }

  private val _savedRouteDao: Lazy<SavedRouteDao> = lazy {
    SavedRouteDao_Impl(this)
  }

  private val _logbookDao: Lazy<LogbookDao> = lazy {
    LogbookDao_Impl(this)
  }

  private val _customConsumptionCategoryDao: Lazy<CustomConsumptionCategoryDao> = lazy {
    CustomConsumptionCategoryDao_Impl(this)
  }

  private val _fuelPriceDao: Lazy<FuelPriceDao> = lazy {
    FuelPriceDao_Impl(this)
  }

  private val _appConfigurationDao: Lazy<AppConfigurationDao> = lazy {
    AppConfigurationDao_Impl(this)
  }

  private val _dashboardBannerDao: Lazy<DashboardBannerDao> = lazy {
    DashboardBannerDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14, "0959477dbfa9c37d67cd1a3b6517635a", "a871e4197a6bfe7338b7e349efafd045") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `calculation_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `startingDistrict` TEXT NOT NULL, `destinationsJson` TEXT NOT NULL, `returnToOrigin` INTEGER NOT NULL, `fuelType` TEXT NOT NULL, `vehicleCategory` TEXT NOT NULL, `consumptionRate` REAL NOT NULL, `routeFuelLitres` REAL NOT NULL, `localRunningLitres` REAL NOT NULL, `totalFuelLitres` REAL NOT NULL, `fuelPricePerLitre` REAL NOT NULL, `estimatedCost` REAL NOT NULL, `routeSegmentsJson` TEXT NOT NULL, `routeSummary` TEXT NOT NULL, `optionalNote` TEXT NOT NULL, `calculationMode` TEXT NOT NULL, `customCategoryId` INTEGER, `customCategoryName` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `startingDistrict` TEXT NOT NULL, `destinationsJson` TEXT NOT NULL, `returnToOrigin` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `logbook_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleNumberPlate` TEXT NOT NULL, `openingMileage` REAL NOT NULL, `closingMileage` REAL, `startLocation` TEXT NOT NULL, `destination` TEXT NOT NULL, `tripPurpose` TEXT NOT NULL, `fuelUsedLitres` REAL, `fuelCost` REAL, `notes` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_consumption_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `minimumCc` INTEGER NOT NULL, `maximumCc` INTEGER, `consumptionKmPerLitre` REAL NOT NULL, `description` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fuel_prices` (`fuelType` TEXT NOT NULL, `pricePerLitre` REAL NOT NULL, `effectiveDate` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`fuelType`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_configuration` (`id` INTEGER NOT NULL, `applicationName` TEXT NOT NULL, `supportEmail` TEXT, `supportPhone` TEXT, `privacyPolicyUrl` TEXT, `termsUrl` TEXT, `maintenanceMode` INTEGER NOT NULL, `currentVersion` TEXT, `minimumSupportedVersion` INTEGER, `forceUpdate` INTEGER NOT NULL, `releaseNotes` TEXT, `downloadUrl` TEXT, `lastSyncedAt` INTEGER NOT NULL, `adsEnabled` INTEGER, `bannerAdsEnabled` INTEGER, `interstitialAdsEnabled` INTEGER, `interstitialFrequency` INTEGER, `useTestAds` INTEGER, `interstitialAdUnitId` TEXT, `rewardedAdUnitId` TEXT, `latestReleaseVersion` TEXT, `latestReleaseTitle` TEXT, `latestReleaseDescription` TEXT, `latestReleaseDate` TEXT, `latestReleaseForceDisplay` INTEGER, `latestReleaseId` INTEGER, `latestReleaseUpdatedAt` TEXT, `latestVersionCode` INTEGER, `minimumSupportedVersionName` TEXT, `minimumSupportedVersionCode` INTEGER, `appVersionReleasedAt` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dashboard_banners` (`id` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `localImagePath` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `buttonText` TEXT, `buttonAction` TEXT NOT NULL, `externalUrl` TEXT, `sortOrder` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `updatedAt` TEXT, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0959477dbfa9c37d67cd1a3b6517635a')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `calculation_history`")
        connection.execSQL("DROP TABLE IF EXISTS `saved_routes`")
        connection.execSQL("DROP TABLE IF EXISTS `logbook_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_consumption_categories`")
        connection.execSQL("DROP TABLE IF EXISTS `fuel_prices`")
        connection.execSQL("DROP TABLE IF EXISTS `app_configuration`")
        connection.execSQL("DROP TABLE IF EXISTS `dashboard_banners`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsCalculationHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCalculationHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("startingDistrict", TableInfo.Column("startingDistrict",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("destinationsJson", TableInfo.Column("destinationsJson",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("returnToOrigin", TableInfo.Column("returnToOrigin",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("fuelType", TableInfo.Column("fuelType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("vehicleCategory", TableInfo.Column("vehicleCategory",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("consumptionRate", TableInfo.Column("consumptionRate",
            "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("routeFuelLitres", TableInfo.Column("routeFuelLitres",
            "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("localRunningLitres", TableInfo.Column("localRunningLitres",
            "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("totalFuelLitres", TableInfo.Column("totalFuelLitres", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("fuelPricePerLitre", TableInfo.Column("fuelPricePerLitre",
            "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("estimatedCost", TableInfo.Column("estimatedCost", "REAL",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("routeSegmentsJson", TableInfo.Column("routeSegmentsJson",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("routeSummary", TableInfo.Column("routeSummary", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("optionalNote", TableInfo.Column("optionalNote", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("calculationMode", TableInfo.Column("calculationMode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("customCategoryId", TableInfo.Column("customCategoryId",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalculationHistory.put("customCategoryName", TableInfo.Column("customCategoryName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCalculationHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCalculationHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCalculationHistory: TableInfo = TableInfo("calculation_history",
            _columnsCalculationHistory, _foreignKeysCalculationHistory, _indicesCalculationHistory)
        val _existingCalculationHistory: TableInfo = read(connection, "calculation_history")
        if (!_infoCalculationHistory.equals(_existingCalculationHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |calculation_history(com.torrofen.fuelcalculatormw.data.history.CalculationHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoCalculationHistory + """
              |
              | Found:
              |""".trimMargin() + _existingCalculationHistory)
        }
        val _columnsSavedRoutes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedRoutes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("startingDistrict", TableInfo.Column("startingDistrict", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("destinationsJson", TableInfo.Column("destinationsJson", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("returnToOrigin", TableInfo.Column("returnToOrigin", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedRoutes.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedRoutes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedRoutes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedRoutes: TableInfo = TableInfo("saved_routes", _columnsSavedRoutes,
            _foreignKeysSavedRoutes, _indicesSavedRoutes)
        val _existingSavedRoutes: TableInfo = read(connection, "saved_routes")
        if (!_infoSavedRoutes.equals(_existingSavedRoutes)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |saved_routes(com.torrofen.fuelcalculatormw.data.savedroutes.SavedRouteEntity).
              | Expected:
              |""".trimMargin() + _infoSavedRoutes + """
              |
              | Found:
              |""".trimMargin() + _existingSavedRoutes)
        }
        val _columnsLogbookEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogbookEntries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("vehicleNumberPlate", TableInfo.Column("vehicleNumberPlate",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("openingMileage", TableInfo.Column("openingMileage", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("closingMileage", TableInfo.Column("closingMileage", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("startLocation", TableInfo.Column("startLocation", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("destination", TableInfo.Column("destination", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("tripPurpose", TableInfo.Column("tripPurpose", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("fuelUsedLitres", TableInfo.Column("fuelUsedLitres", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("fuelCost", TableInfo.Column("fuelCost", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogbookEntries.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogbookEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLogbookEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLogbookEntries: TableInfo = TableInfo("logbook_entries", _columnsLogbookEntries,
            _foreignKeysLogbookEntries, _indicesLogbookEntries)
        val _existingLogbookEntries: TableInfo = read(connection, "logbook_entries")
        if (!_infoLogbookEntries.equals(_existingLogbookEntries)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |logbook_entries(com.torrofen.fuelcalculatormw.data.logbook.LogbookEntryEntity).
              | Expected:
              |""".trimMargin() + _infoLogbookEntries + """
              |
              | Found:
              |""".trimMargin() + _existingLogbookEntries)
        }
        val _columnsCustomConsumptionCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomConsumptionCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("name", TableInfo.Column("name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("minimumCc", TableInfo.Column("minimumCc", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("maximumCc", TableInfo.Column("maximumCc", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("consumptionKmPerLitre",
            TableInfo.Column("consumptionKmPerLitre", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("description", TableInfo.Column("description", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("isActive", TableInfo.Column("isActive", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomConsumptionCategories.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomConsumptionCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomConsumptionCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomConsumptionCategories: TableInfo =
            TableInfo("custom_consumption_categories", _columnsCustomConsumptionCategories,
            _foreignKeysCustomConsumptionCategories, _indicesCustomConsumptionCategories)
        val _existingCustomConsumptionCategories: TableInfo =
            read(connection, "custom_consumption_categories")
        if (!_infoCustomConsumptionCategories.equals(_existingCustomConsumptionCategories)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |custom_consumption_categories(com.torrofen.fuelcalculatormw.data.customcategory.CustomConsumptionCategoryEntity).
              | Expected:
              |""".trimMargin() + _infoCustomConsumptionCategories + """
              |
              | Found:
              |""".trimMargin() + _existingCustomConsumptionCategories)
        }
        val _columnsFuelPrices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFuelPrices.put("fuelType", TableInfo.Column("fuelType", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelPrices.put("pricePerLitre", TableInfo.Column("pricePerLitre", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelPrices.put("effectiveDate", TableInfo.Column("effectiveDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelPrices.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFuelPrices.put("lastSyncedAt", TableInfo.Column("lastSyncedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFuelPrices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFuelPrices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFuelPrices: TableInfo = TableInfo("fuel_prices", _columnsFuelPrices,
            _foreignKeysFuelPrices, _indicesFuelPrices)
        val _existingFuelPrices: TableInfo = read(connection, "fuel_prices")
        if (!_infoFuelPrices.equals(_existingFuelPrices)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |fuel_prices(com.torrofen.fuelcalculatormw.data.sync.FuelPriceEntity).
              | Expected:
              |""".trimMargin() + _infoFuelPrices + """
              |
              | Found:
              |""".trimMargin() + _existingFuelPrices)
        }
        val _columnsAppConfiguration: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppConfiguration.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("applicationName", TableInfo.Column("applicationName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("supportEmail", TableInfo.Column("supportEmail", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("supportPhone", TableInfo.Column("supportPhone", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("privacyPolicyUrl", TableInfo.Column("privacyPolicyUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("termsUrl", TableInfo.Column("termsUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("maintenanceMode", TableInfo.Column("maintenanceMode", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("currentVersion", TableInfo.Column("currentVersion", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("minimumSupportedVersion",
            TableInfo.Column("minimumSupportedVersion", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("forceUpdate", TableInfo.Column("forceUpdate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("releaseNotes", TableInfo.Column("releaseNotes", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("downloadUrl", TableInfo.Column("downloadUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("lastSyncedAt", TableInfo.Column("lastSyncedAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("adsEnabled", TableInfo.Column("adsEnabled", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("bannerAdsEnabled", TableInfo.Column("bannerAdsEnabled",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("interstitialAdsEnabled",
            TableInfo.Column("interstitialAdsEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("interstitialFrequency",
            TableInfo.Column("interstitialFrequency", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("useTestAds", TableInfo.Column("useTestAds", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("interstitialAdUnitId",
            TableInfo.Column("interstitialAdUnitId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("rewardedAdUnitId", TableInfo.Column("rewardedAdUnitId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseVersion",
            TableInfo.Column("latestReleaseVersion", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseTitle", TableInfo.Column("latestReleaseTitle",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseDescription",
            TableInfo.Column("latestReleaseDescription", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseDate", TableInfo.Column("latestReleaseDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseForceDisplay",
            TableInfo.Column("latestReleaseForceDisplay", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseId", TableInfo.Column("latestReleaseId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestReleaseUpdatedAt",
            TableInfo.Column("latestReleaseUpdatedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("latestVersionCode", TableInfo.Column("latestVersionCode",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("minimumSupportedVersionName",
            TableInfo.Column("minimumSupportedVersionName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("minimumSupportedVersionCode",
            TableInfo.Column("minimumSupportedVersionCode", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfiguration.put("appVersionReleasedAt", TableInfo.Column("appVersionReleasedAt",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppConfiguration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppConfiguration: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppConfiguration: TableInfo = TableInfo("app_configuration",
            _columnsAppConfiguration, _foreignKeysAppConfiguration, _indicesAppConfiguration)
        val _existingAppConfiguration: TableInfo = read(connection, "app_configuration")
        if (!_infoAppConfiguration.equals(_existingAppConfiguration)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |app_configuration(com.torrofen.fuelcalculatormw.data.sync.AppConfigurationEntity).
              | Expected:
              |""".trimMargin() + _infoAppConfiguration + """
              |
              | Found:
              |""".trimMargin() + _existingAppConfiguration)
        }
        val _columnsDashboardBanners: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDashboardBanners.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("localImagePath", TableInfo.Column("localImagePath", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("buttonText", TableInfo.Column("buttonText", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("buttonAction", TableInfo.Column("buttonAction", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("externalUrl", TableInfo.Column("externalUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDashboardBanners.put("lastSyncedAt", TableInfo.Column("lastSyncedAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDashboardBanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDashboardBanners: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDashboardBanners: TableInfo = TableInfo("dashboard_banners", _columnsDashboardBanners,
            _foreignKeysDashboardBanners, _indicesDashboardBanners)
        val _existingDashboardBanners: TableInfo = read(connection, "dashboard_banners")
        if (!_infoDashboardBanners.equals(_existingDashboardBanners)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dashboard_banners(com.torrofen.fuelcalculatormw.data.sync.DashboardBannerEntity).
              | Expected:
              |""".trimMargin() + _infoDashboardBanners + """
              |
              | Found:
              |""".trimMargin() + _existingDashboardBanners)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "calculation_history",
        "saved_routes", "logbook_entries", "custom_consumption_categories", "fuel_prices",
        "app_configuration", "dashboard_banners")
  }

  public override fun clearAllTables() {
    super.performClear(false, "calculation_history", "saved_routes", "logbook_entries", "custom_consumption_categories", "fuel_prices", "app_configuration", "dashboard_banners")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CalculationHistoryDao::class, CalculationHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SavedRouteDao::class, SavedRouteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogbookDao::class, LogbookDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomConsumptionCategoryDao::class,
        CustomConsumptionCategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FuelPriceDao::class, FuelPriceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppConfigurationDao::class, AppConfigurationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DashboardBannerDao::class, DashboardBannerDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun calculationHistoryDao(): CalculationHistoryDao = _calculationHistoryDao.value

  public override fun savedRouteDao(): SavedRouteDao = _savedRouteDao.value

  public override fun logbookDao(): LogbookDao = _logbookDao.value

  public override fun customConsumptionCategoryDao(): CustomConsumptionCategoryDao =
      _customConsumptionCategoryDao.value

  public override fun fuelPriceDao(): FuelPriceDao = _fuelPriceDao.value

  public override fun appConfigurationDao(): AppConfigurationDao = _appConfigurationDao.value

  public override fun dashboardBannerDao(): DashboardBannerDao = _dashboardBannerDao.value
}
