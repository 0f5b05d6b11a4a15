package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppConfigurationDao_Impl(
  __db: RoomDatabase,
) : AppConfigurationDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfAppConfigurationEntity: EntityUpsertAdapter<AppConfigurationEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfAppConfigurationEntity = EntityUpsertAdapter<AppConfigurationEntity>(object : EntityInsertAdapter<AppConfigurationEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `app_configuration` (`id`,`applicationName`,`supportEmail`,`supportPhone`,`privacyPolicyUrl`,`termsUrl`,`maintenanceMode`,`currentVersion`,`minimumSupportedVersion`,`forceUpdate`,`releaseNotes`,`downloadUrl`,`lastSyncedAt`,`adsEnabled`,`bannerAdsEnabled`,`interstitialAdsEnabled`,`interstitialFrequency`,`useTestAds`,`interstitialAdUnitId`,`rewardedAdUnitId`,`latestReleaseVersion`,`latestReleaseTitle`,`latestReleaseDescription`,`latestReleaseDate`,`latestReleaseForceDisplay`,`latestReleaseId`,`latestReleaseUpdatedAt`,`latestVersionCode`,`minimumSupportedVersionName`,`minimumSupportedVersionCode`,`appVersionReleasedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppConfigurationEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.applicationName)
        val _tmpSupportEmail: String? = entity.supportEmail
        if (_tmpSupportEmail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSupportEmail)
        }
        val _tmpSupportPhone: String? = entity.supportPhone
        if (_tmpSupportPhone == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSupportPhone)
        }
        val _tmpPrivacyPolicyUrl: String? = entity.privacyPolicyUrl
        if (_tmpPrivacyPolicyUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPrivacyPolicyUrl)
        }
        val _tmpTermsUrl: String? = entity.termsUrl
        if (_tmpTermsUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTermsUrl)
        }
        val _tmp: Int = if (entity.maintenanceMode) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpCurrentVersion: String? = entity.currentVersion
        if (_tmpCurrentVersion == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCurrentVersion)
        }
        val _tmpMinimumSupportedVersion: Int? = entity.minimumSupportedVersion
        if (_tmpMinimumSupportedVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMinimumSupportedVersion.toLong())
        }
        val _tmp_1: Int = if (entity.forceUpdate) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpReleaseNotes: String? = entity.releaseNotes
        if (_tmpReleaseNotes == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpReleaseNotes)
        }
        val _tmpDownloadUrl: String? = entity.downloadUrl
        if (_tmpDownloadUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDownloadUrl)
        }
        statement.bindLong(13, entity.lastSyncedAt)
        val _tmpAdsEnabled: Boolean? = entity.adsEnabled
        val _tmp_2: Int?
        if (_tmpAdsEnabled == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpAdsEnabled) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2.toLong())
        }
        val _tmpBannerAdsEnabled: Boolean? = entity.bannerAdsEnabled
        val _tmp_3: Int?
        if (_tmpBannerAdsEnabled == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpBannerAdsEnabled) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_3.toLong())
        }
        val _tmpInterstitialAdsEnabled: Boolean? = entity.interstitialAdsEnabled
        val _tmp_4: Int?
        if (_tmpInterstitialAdsEnabled == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = if (_tmpInterstitialAdsEnabled) 1 else 0
        }
        if (_tmp_4 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_4.toLong())
        }
        val _tmpInterstitialFrequency: Int? = entity.interstitialFrequency
        if (_tmpInterstitialFrequency == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpInterstitialFrequency.toLong())
        }
        val _tmpUseTestAds: Boolean? = entity.useTestAds
        val _tmp_5: Int?
        if (_tmpUseTestAds == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = if (_tmpUseTestAds) 1 else 0
        }
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_5.toLong())
        }
        val _tmpInterstitialAdUnitId: String? = entity.interstitialAdUnitId
        if (_tmpInterstitialAdUnitId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpInterstitialAdUnitId)
        }
        val _tmpRewardedAdUnitId: String? = entity.rewardedAdUnitId
        if (_tmpRewardedAdUnitId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpRewardedAdUnitId)
        }
        val _tmpLatestReleaseVersion: String? = entity.latestReleaseVersion
        if (_tmpLatestReleaseVersion == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpLatestReleaseVersion)
        }
        val _tmpLatestReleaseTitle: String? = entity.latestReleaseTitle
        if (_tmpLatestReleaseTitle == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpLatestReleaseTitle)
        }
        val _tmpLatestReleaseDescription: String? = entity.latestReleaseDescription
        if (_tmpLatestReleaseDescription == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpLatestReleaseDescription)
        }
        val _tmpLatestReleaseDate: String? = entity.latestReleaseDate
        if (_tmpLatestReleaseDate == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpLatestReleaseDate)
        }
        val _tmpLatestReleaseForceDisplay: Boolean? = entity.latestReleaseForceDisplay
        val _tmp_6: Int?
        if (_tmpLatestReleaseForceDisplay == null) {
          _tmp_6 = null
        } else {
          _tmp_6 = if (_tmpLatestReleaseForceDisplay) 1 else 0
        }
        if (_tmp_6 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_6.toLong())
        }
        val _tmpLatestReleaseId: Long? = entity.latestReleaseId
        if (_tmpLatestReleaseId == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpLatestReleaseId)
        }
        val _tmpLatestReleaseUpdatedAt: String? = entity.latestReleaseUpdatedAt
        if (_tmpLatestReleaseUpdatedAt == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLatestReleaseUpdatedAt)
        }
        val _tmpLatestVersionCode: Int? = entity.latestVersionCode
        if (_tmpLatestVersionCode == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpLatestVersionCode.toLong())
        }
        val _tmpMinimumSupportedVersionName: String? = entity.minimumSupportedVersionName
        if (_tmpMinimumSupportedVersionName == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpMinimumSupportedVersionName)
        }
        val _tmpMinimumSupportedVersionCode: Int? = entity.minimumSupportedVersionCode
        if (_tmpMinimumSupportedVersionCode == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmpMinimumSupportedVersionCode.toLong())
        }
        val _tmpAppVersionReleasedAt: String? = entity.appVersionReleasedAt
        if (_tmpAppVersionReleasedAt == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpAppVersionReleasedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<AppConfigurationEntity>() {
      protected override fun createQuery(): String = "UPDATE `app_configuration` SET `id` = ?,`applicationName` = ?,`supportEmail` = ?,`supportPhone` = ?,`privacyPolicyUrl` = ?,`termsUrl` = ?,`maintenanceMode` = ?,`currentVersion` = ?,`minimumSupportedVersion` = ?,`forceUpdate` = ?,`releaseNotes` = ?,`downloadUrl` = ?,`lastSyncedAt` = ?,`adsEnabled` = ?,`bannerAdsEnabled` = ?,`interstitialAdsEnabled` = ?,`interstitialFrequency` = ?,`useTestAds` = ?,`interstitialAdUnitId` = ?,`rewardedAdUnitId` = ?,`latestReleaseVersion` = ?,`latestReleaseTitle` = ?,`latestReleaseDescription` = ?,`latestReleaseDate` = ?,`latestReleaseForceDisplay` = ?,`latestReleaseId` = ?,`latestReleaseUpdatedAt` = ?,`latestVersionCode` = ?,`minimumSupportedVersionName` = ?,`minimumSupportedVersionCode` = ?,`appVersionReleasedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppConfigurationEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.applicationName)
        val _tmpSupportEmail: String? = entity.supportEmail
        if (_tmpSupportEmail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSupportEmail)
        }
        val _tmpSupportPhone: String? = entity.supportPhone
        if (_tmpSupportPhone == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSupportPhone)
        }
        val _tmpPrivacyPolicyUrl: String? = entity.privacyPolicyUrl
        if (_tmpPrivacyPolicyUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPrivacyPolicyUrl)
        }
        val _tmpTermsUrl: String? = entity.termsUrl
        if (_tmpTermsUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTermsUrl)
        }
        val _tmp: Int = if (entity.maintenanceMode) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpCurrentVersion: String? = entity.currentVersion
        if (_tmpCurrentVersion == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCurrentVersion)
        }
        val _tmpMinimumSupportedVersion: Int? = entity.minimumSupportedVersion
        if (_tmpMinimumSupportedVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMinimumSupportedVersion.toLong())
        }
        val _tmp_1: Int = if (entity.forceUpdate) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpReleaseNotes: String? = entity.releaseNotes
        if (_tmpReleaseNotes == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpReleaseNotes)
        }
        val _tmpDownloadUrl: String? = entity.downloadUrl
        if (_tmpDownloadUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDownloadUrl)
        }
        statement.bindLong(13, entity.lastSyncedAt)
        val _tmpAdsEnabled: Boolean? = entity.adsEnabled
        val _tmp_2: Int?
        if (_tmpAdsEnabled == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = if (_tmpAdsEnabled) 1 else 0
        }
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2.toLong())
        }
        val _tmpBannerAdsEnabled: Boolean? = entity.bannerAdsEnabled
        val _tmp_3: Int?
        if (_tmpBannerAdsEnabled == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpBannerAdsEnabled) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_3.toLong())
        }
        val _tmpInterstitialAdsEnabled: Boolean? = entity.interstitialAdsEnabled
        val _tmp_4: Int?
        if (_tmpInterstitialAdsEnabled == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = if (_tmpInterstitialAdsEnabled) 1 else 0
        }
        if (_tmp_4 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_4.toLong())
        }
        val _tmpInterstitialFrequency: Int? = entity.interstitialFrequency
        if (_tmpInterstitialFrequency == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpInterstitialFrequency.toLong())
        }
        val _tmpUseTestAds: Boolean? = entity.useTestAds
        val _tmp_5: Int?
        if (_tmpUseTestAds == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = if (_tmpUseTestAds) 1 else 0
        }
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_5.toLong())
        }
        val _tmpInterstitialAdUnitId: String? = entity.interstitialAdUnitId
        if (_tmpInterstitialAdUnitId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpInterstitialAdUnitId)
        }
        val _tmpRewardedAdUnitId: String? = entity.rewardedAdUnitId
        if (_tmpRewardedAdUnitId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpRewardedAdUnitId)
        }
        val _tmpLatestReleaseVersion: String? = entity.latestReleaseVersion
        if (_tmpLatestReleaseVersion == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpLatestReleaseVersion)
        }
        val _tmpLatestReleaseTitle: String? = entity.latestReleaseTitle
        if (_tmpLatestReleaseTitle == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpLatestReleaseTitle)
        }
        val _tmpLatestReleaseDescription: String? = entity.latestReleaseDescription
        if (_tmpLatestReleaseDescription == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpLatestReleaseDescription)
        }
        val _tmpLatestReleaseDate: String? = entity.latestReleaseDate
        if (_tmpLatestReleaseDate == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpLatestReleaseDate)
        }
        val _tmpLatestReleaseForceDisplay: Boolean? = entity.latestReleaseForceDisplay
        val _tmp_6: Int?
        if (_tmpLatestReleaseForceDisplay == null) {
          _tmp_6 = null
        } else {
          _tmp_6 = if (_tmpLatestReleaseForceDisplay) 1 else 0
        }
        if (_tmp_6 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_6.toLong())
        }
        val _tmpLatestReleaseId: Long? = entity.latestReleaseId
        if (_tmpLatestReleaseId == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpLatestReleaseId)
        }
        val _tmpLatestReleaseUpdatedAt: String? = entity.latestReleaseUpdatedAt
        if (_tmpLatestReleaseUpdatedAt == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpLatestReleaseUpdatedAt)
        }
        val _tmpLatestVersionCode: Int? = entity.latestVersionCode
        if (_tmpLatestVersionCode == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmpLatestVersionCode.toLong())
        }
        val _tmpMinimumSupportedVersionName: String? = entity.minimumSupportedVersionName
        if (_tmpMinimumSupportedVersionName == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpMinimumSupportedVersionName)
        }
        val _tmpMinimumSupportedVersionCode: Int? = entity.minimumSupportedVersionCode
        if (_tmpMinimumSupportedVersionCode == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmpMinimumSupportedVersionCode.toLong())
        }
        val _tmpAppVersionReleasedAt: String? = entity.appVersionReleasedAt
        if (_tmpAppVersionReleasedAt == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpAppVersionReleasedAt)
        }
        statement.bindLong(32, entity.id.toLong())
      }
    })
  }

  public override suspend fun upsert(configuration: AppConfigurationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAppConfigurationEntity.upsert(_connection, configuration)
  }

  public override fun observe(): Flow<AppConfigurationEntity?> {
    val _sql: String = "SELECT * FROM app_configuration WHERE id = 1"
    return createFlow(__db, false, arrayOf("app_configuration")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfApplicationName: Int = getColumnIndexOrThrow(_stmt, "applicationName")
        val _columnIndexOfSupportEmail: Int = getColumnIndexOrThrow(_stmt, "supportEmail")
        val _columnIndexOfSupportPhone: Int = getColumnIndexOrThrow(_stmt, "supportPhone")
        val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt, "privacyPolicyUrl")
        val _columnIndexOfTermsUrl: Int = getColumnIndexOrThrow(_stmt, "termsUrl")
        val _columnIndexOfMaintenanceMode: Int = getColumnIndexOrThrow(_stmt, "maintenanceMode")
        val _columnIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_stmt, "currentVersion")
        val _columnIndexOfMinimumSupportedVersion: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersion")
        val _columnIndexOfForceUpdate: Int = getColumnIndexOrThrow(_stmt, "forceUpdate")
        val _columnIndexOfReleaseNotes: Int = getColumnIndexOrThrow(_stmt, "releaseNotes")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
        val _columnIndexOfAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "adsEnabled")
        val _columnIndexOfBannerAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "bannerAdsEnabled")
        val _columnIndexOfInterstitialAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "interstitialAdsEnabled")
        val _columnIndexOfInterstitialFrequency: Int = getColumnIndexOrThrow(_stmt, "interstitialFrequency")
        val _columnIndexOfUseTestAds: Int = getColumnIndexOrThrow(_stmt, "useTestAds")
        val _columnIndexOfInterstitialAdUnitId: Int = getColumnIndexOrThrow(_stmt, "interstitialAdUnitId")
        val _columnIndexOfRewardedAdUnitId: Int = getColumnIndexOrThrow(_stmt, "rewardedAdUnitId")
        val _columnIndexOfLatestReleaseVersion: Int = getColumnIndexOrThrow(_stmt, "latestReleaseVersion")
        val _columnIndexOfLatestReleaseTitle: Int = getColumnIndexOrThrow(_stmt, "latestReleaseTitle")
        val _columnIndexOfLatestReleaseDescription: Int = getColumnIndexOrThrow(_stmt, "latestReleaseDescription")
        val _columnIndexOfLatestReleaseDate: Int = getColumnIndexOrThrow(_stmt, "latestReleaseDate")
        val _columnIndexOfLatestReleaseForceDisplay: Int = getColumnIndexOrThrow(_stmt, "latestReleaseForceDisplay")
        val _columnIndexOfLatestReleaseId: Int = getColumnIndexOrThrow(_stmt, "latestReleaseId")
        val _columnIndexOfLatestReleaseUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "latestReleaseUpdatedAt")
        val _columnIndexOfLatestVersionCode: Int = getColumnIndexOrThrow(_stmt, "latestVersionCode")
        val _columnIndexOfMinimumSupportedVersionName: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersionName")
        val _columnIndexOfMinimumSupportedVersionCode: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersionCode")
        val _columnIndexOfAppVersionReleasedAt: Int = getColumnIndexOrThrow(_stmt, "appVersionReleasedAt")
        val _result: AppConfigurationEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpApplicationName: String
          _tmpApplicationName = _stmt.getText(_columnIndexOfApplicationName)
          val _tmpSupportEmail: String?
          if (_stmt.isNull(_columnIndexOfSupportEmail)) {
            _tmpSupportEmail = null
          } else {
            _tmpSupportEmail = _stmt.getText(_columnIndexOfSupportEmail)
          }
          val _tmpSupportPhone: String?
          if (_stmt.isNull(_columnIndexOfSupportPhone)) {
            _tmpSupportPhone = null
          } else {
            _tmpSupportPhone = _stmt.getText(_columnIndexOfSupportPhone)
          }
          val _tmpPrivacyPolicyUrl: String?
          if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
            _tmpPrivacyPolicyUrl = null
          } else {
            _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
          }
          val _tmpTermsUrl: String?
          if (_stmt.isNull(_columnIndexOfTermsUrl)) {
            _tmpTermsUrl = null
          } else {
            _tmpTermsUrl = _stmt.getText(_columnIndexOfTermsUrl)
          }
          val _tmpMaintenanceMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMaintenanceMode).toInt()
          _tmpMaintenanceMode = _tmp != 0
          val _tmpCurrentVersion: String?
          if (_stmt.isNull(_columnIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null
          } else {
            _tmpCurrentVersion = _stmt.getText(_columnIndexOfCurrentVersion)
          }
          val _tmpMinimumSupportedVersion: Int?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersion)) {
            _tmpMinimumSupportedVersion = null
          } else {
            _tmpMinimumSupportedVersion = _stmt.getLong(_columnIndexOfMinimumSupportedVersion).toInt()
          }
          val _tmpForceUpdate: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfForceUpdate).toInt()
          _tmpForceUpdate = _tmp_1 != 0
          val _tmpReleaseNotes: String?
          if (_stmt.isNull(_columnIndexOfReleaseNotes)) {
            _tmpReleaseNotes = null
          } else {
            _tmpReleaseNotes = _stmt.getText(_columnIndexOfReleaseNotes)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpLastSyncedAt: Long
          _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          val _tmpAdsEnabled: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdsEnabled)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdsEnabled).toInt()
          }
          _tmpAdsEnabled = _tmp_2?.let { it != 0 }
          val _tmpBannerAdsEnabled: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfBannerAdsEnabled)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfBannerAdsEnabled).toInt()
          }
          _tmpBannerAdsEnabled = _tmp_3?.let { it != 0 }
          val _tmpInterstitialAdsEnabled: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfInterstitialAdsEnabled)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfInterstitialAdsEnabled).toInt()
          }
          _tmpInterstitialAdsEnabled = _tmp_4?.let { it != 0 }
          val _tmpInterstitialFrequency: Int?
          if (_stmt.isNull(_columnIndexOfInterstitialFrequency)) {
            _tmpInterstitialFrequency = null
          } else {
            _tmpInterstitialFrequency = _stmt.getLong(_columnIndexOfInterstitialFrequency).toInt()
          }
          val _tmpUseTestAds: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfUseTestAds)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUseTestAds).toInt()
          }
          _tmpUseTestAds = _tmp_5?.let { it != 0 }
          val _tmpInterstitialAdUnitId: String?
          if (_stmt.isNull(_columnIndexOfInterstitialAdUnitId)) {
            _tmpInterstitialAdUnitId = null
          } else {
            _tmpInterstitialAdUnitId = _stmt.getText(_columnIndexOfInterstitialAdUnitId)
          }
          val _tmpRewardedAdUnitId: String?
          if (_stmt.isNull(_columnIndexOfRewardedAdUnitId)) {
            _tmpRewardedAdUnitId = null
          } else {
            _tmpRewardedAdUnitId = _stmt.getText(_columnIndexOfRewardedAdUnitId)
          }
          val _tmpLatestReleaseVersion: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseVersion)) {
            _tmpLatestReleaseVersion = null
          } else {
            _tmpLatestReleaseVersion = _stmt.getText(_columnIndexOfLatestReleaseVersion)
          }
          val _tmpLatestReleaseTitle: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseTitle)) {
            _tmpLatestReleaseTitle = null
          } else {
            _tmpLatestReleaseTitle = _stmt.getText(_columnIndexOfLatestReleaseTitle)
          }
          val _tmpLatestReleaseDescription: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseDescription)) {
            _tmpLatestReleaseDescription = null
          } else {
            _tmpLatestReleaseDescription = _stmt.getText(_columnIndexOfLatestReleaseDescription)
          }
          val _tmpLatestReleaseDate: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseDate)) {
            _tmpLatestReleaseDate = null
          } else {
            _tmpLatestReleaseDate = _stmt.getText(_columnIndexOfLatestReleaseDate)
          }
          val _tmpLatestReleaseForceDisplay: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfLatestReleaseForceDisplay)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLatestReleaseForceDisplay).toInt()
          }
          _tmpLatestReleaseForceDisplay = _tmp_6?.let { it != 0 }
          val _tmpLatestReleaseId: Long?
          if (_stmt.isNull(_columnIndexOfLatestReleaseId)) {
            _tmpLatestReleaseId = null
          } else {
            _tmpLatestReleaseId = _stmt.getLong(_columnIndexOfLatestReleaseId)
          }
          val _tmpLatestReleaseUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseUpdatedAt)) {
            _tmpLatestReleaseUpdatedAt = null
          } else {
            _tmpLatestReleaseUpdatedAt = _stmt.getText(_columnIndexOfLatestReleaseUpdatedAt)
          }
          val _tmpLatestVersionCode: Int?
          if (_stmt.isNull(_columnIndexOfLatestVersionCode)) {
            _tmpLatestVersionCode = null
          } else {
            _tmpLatestVersionCode = _stmt.getLong(_columnIndexOfLatestVersionCode).toInt()
          }
          val _tmpMinimumSupportedVersionName: String?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersionName)) {
            _tmpMinimumSupportedVersionName = null
          } else {
            _tmpMinimumSupportedVersionName = _stmt.getText(_columnIndexOfMinimumSupportedVersionName)
          }
          val _tmpMinimumSupportedVersionCode: Int?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersionCode)) {
            _tmpMinimumSupportedVersionCode = null
          } else {
            _tmpMinimumSupportedVersionCode = _stmt.getLong(_columnIndexOfMinimumSupportedVersionCode).toInt()
          }
          val _tmpAppVersionReleasedAt: String?
          if (_stmt.isNull(_columnIndexOfAppVersionReleasedAt)) {
            _tmpAppVersionReleasedAt = null
          } else {
            _tmpAppVersionReleasedAt = _stmt.getText(_columnIndexOfAppVersionReleasedAt)
          }
          _result = AppConfigurationEntity(_tmpId,_tmpApplicationName,_tmpSupportEmail,_tmpSupportPhone,_tmpPrivacyPolicyUrl,_tmpTermsUrl,_tmpMaintenanceMode,_tmpCurrentVersion,_tmpMinimumSupportedVersion,_tmpForceUpdate,_tmpReleaseNotes,_tmpDownloadUrl,_tmpLastSyncedAt,_tmpAdsEnabled,_tmpBannerAdsEnabled,_tmpInterstitialAdsEnabled,_tmpInterstitialFrequency,_tmpUseTestAds,_tmpInterstitialAdUnitId,_tmpRewardedAdUnitId,_tmpLatestReleaseVersion,_tmpLatestReleaseTitle,_tmpLatestReleaseDescription,_tmpLatestReleaseDate,_tmpLatestReleaseForceDisplay,_tmpLatestReleaseId,_tmpLatestReleaseUpdatedAt,_tmpLatestVersionCode,_tmpMinimumSupportedVersionName,_tmpMinimumSupportedVersionCode,_tmpAppVersionReleasedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun get(): AppConfigurationEntity? {
    val _sql: String = "SELECT * FROM app_configuration WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfApplicationName: Int = getColumnIndexOrThrow(_stmt, "applicationName")
        val _columnIndexOfSupportEmail: Int = getColumnIndexOrThrow(_stmt, "supportEmail")
        val _columnIndexOfSupportPhone: Int = getColumnIndexOrThrow(_stmt, "supportPhone")
        val _columnIndexOfPrivacyPolicyUrl: Int = getColumnIndexOrThrow(_stmt, "privacyPolicyUrl")
        val _columnIndexOfTermsUrl: Int = getColumnIndexOrThrow(_stmt, "termsUrl")
        val _columnIndexOfMaintenanceMode: Int = getColumnIndexOrThrow(_stmt, "maintenanceMode")
        val _columnIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_stmt, "currentVersion")
        val _columnIndexOfMinimumSupportedVersion: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersion")
        val _columnIndexOfForceUpdate: Int = getColumnIndexOrThrow(_stmt, "forceUpdate")
        val _columnIndexOfReleaseNotes: Int = getColumnIndexOrThrow(_stmt, "releaseNotes")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
        val _columnIndexOfAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "adsEnabled")
        val _columnIndexOfBannerAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "bannerAdsEnabled")
        val _columnIndexOfInterstitialAdsEnabled: Int = getColumnIndexOrThrow(_stmt, "interstitialAdsEnabled")
        val _columnIndexOfInterstitialFrequency: Int = getColumnIndexOrThrow(_stmt, "interstitialFrequency")
        val _columnIndexOfUseTestAds: Int = getColumnIndexOrThrow(_stmt, "useTestAds")
        val _columnIndexOfInterstitialAdUnitId: Int = getColumnIndexOrThrow(_stmt, "interstitialAdUnitId")
        val _columnIndexOfRewardedAdUnitId: Int = getColumnIndexOrThrow(_stmt, "rewardedAdUnitId")
        val _columnIndexOfLatestReleaseVersion: Int = getColumnIndexOrThrow(_stmt, "latestReleaseVersion")
        val _columnIndexOfLatestReleaseTitle: Int = getColumnIndexOrThrow(_stmt, "latestReleaseTitle")
        val _columnIndexOfLatestReleaseDescription: Int = getColumnIndexOrThrow(_stmt, "latestReleaseDescription")
        val _columnIndexOfLatestReleaseDate: Int = getColumnIndexOrThrow(_stmt, "latestReleaseDate")
        val _columnIndexOfLatestReleaseForceDisplay: Int = getColumnIndexOrThrow(_stmt, "latestReleaseForceDisplay")
        val _columnIndexOfLatestReleaseId: Int = getColumnIndexOrThrow(_stmt, "latestReleaseId")
        val _columnIndexOfLatestReleaseUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "latestReleaseUpdatedAt")
        val _columnIndexOfLatestVersionCode: Int = getColumnIndexOrThrow(_stmt, "latestVersionCode")
        val _columnIndexOfMinimumSupportedVersionName: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersionName")
        val _columnIndexOfMinimumSupportedVersionCode: Int = getColumnIndexOrThrow(_stmt, "minimumSupportedVersionCode")
        val _columnIndexOfAppVersionReleasedAt: Int = getColumnIndexOrThrow(_stmt, "appVersionReleasedAt")
        val _result: AppConfigurationEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpApplicationName: String
          _tmpApplicationName = _stmt.getText(_columnIndexOfApplicationName)
          val _tmpSupportEmail: String?
          if (_stmt.isNull(_columnIndexOfSupportEmail)) {
            _tmpSupportEmail = null
          } else {
            _tmpSupportEmail = _stmt.getText(_columnIndexOfSupportEmail)
          }
          val _tmpSupportPhone: String?
          if (_stmt.isNull(_columnIndexOfSupportPhone)) {
            _tmpSupportPhone = null
          } else {
            _tmpSupportPhone = _stmt.getText(_columnIndexOfSupportPhone)
          }
          val _tmpPrivacyPolicyUrl: String?
          if (_stmt.isNull(_columnIndexOfPrivacyPolicyUrl)) {
            _tmpPrivacyPolicyUrl = null
          } else {
            _tmpPrivacyPolicyUrl = _stmt.getText(_columnIndexOfPrivacyPolicyUrl)
          }
          val _tmpTermsUrl: String?
          if (_stmt.isNull(_columnIndexOfTermsUrl)) {
            _tmpTermsUrl = null
          } else {
            _tmpTermsUrl = _stmt.getText(_columnIndexOfTermsUrl)
          }
          val _tmpMaintenanceMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfMaintenanceMode).toInt()
          _tmpMaintenanceMode = _tmp != 0
          val _tmpCurrentVersion: String?
          if (_stmt.isNull(_columnIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null
          } else {
            _tmpCurrentVersion = _stmt.getText(_columnIndexOfCurrentVersion)
          }
          val _tmpMinimumSupportedVersion: Int?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersion)) {
            _tmpMinimumSupportedVersion = null
          } else {
            _tmpMinimumSupportedVersion = _stmt.getLong(_columnIndexOfMinimumSupportedVersion).toInt()
          }
          val _tmpForceUpdate: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfForceUpdate).toInt()
          _tmpForceUpdate = _tmp_1 != 0
          val _tmpReleaseNotes: String?
          if (_stmt.isNull(_columnIndexOfReleaseNotes)) {
            _tmpReleaseNotes = null
          } else {
            _tmpReleaseNotes = _stmt.getText(_columnIndexOfReleaseNotes)
          }
          val _tmpDownloadUrl: String?
          if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null
          } else {
            _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          }
          val _tmpLastSyncedAt: Long
          _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          val _tmpAdsEnabled: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdsEnabled)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdsEnabled).toInt()
          }
          _tmpAdsEnabled = _tmp_2?.let { it != 0 }
          val _tmpBannerAdsEnabled: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfBannerAdsEnabled)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfBannerAdsEnabled).toInt()
          }
          _tmpBannerAdsEnabled = _tmp_3?.let { it != 0 }
          val _tmpInterstitialAdsEnabled: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfInterstitialAdsEnabled)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfInterstitialAdsEnabled).toInt()
          }
          _tmpInterstitialAdsEnabled = _tmp_4?.let { it != 0 }
          val _tmpInterstitialFrequency: Int?
          if (_stmt.isNull(_columnIndexOfInterstitialFrequency)) {
            _tmpInterstitialFrequency = null
          } else {
            _tmpInterstitialFrequency = _stmt.getLong(_columnIndexOfInterstitialFrequency).toInt()
          }
          val _tmpUseTestAds: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfUseTestAds)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUseTestAds).toInt()
          }
          _tmpUseTestAds = _tmp_5?.let { it != 0 }
          val _tmpInterstitialAdUnitId: String?
          if (_stmt.isNull(_columnIndexOfInterstitialAdUnitId)) {
            _tmpInterstitialAdUnitId = null
          } else {
            _tmpInterstitialAdUnitId = _stmt.getText(_columnIndexOfInterstitialAdUnitId)
          }
          val _tmpRewardedAdUnitId: String?
          if (_stmt.isNull(_columnIndexOfRewardedAdUnitId)) {
            _tmpRewardedAdUnitId = null
          } else {
            _tmpRewardedAdUnitId = _stmt.getText(_columnIndexOfRewardedAdUnitId)
          }
          val _tmpLatestReleaseVersion: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseVersion)) {
            _tmpLatestReleaseVersion = null
          } else {
            _tmpLatestReleaseVersion = _stmt.getText(_columnIndexOfLatestReleaseVersion)
          }
          val _tmpLatestReleaseTitle: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseTitle)) {
            _tmpLatestReleaseTitle = null
          } else {
            _tmpLatestReleaseTitle = _stmt.getText(_columnIndexOfLatestReleaseTitle)
          }
          val _tmpLatestReleaseDescription: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseDescription)) {
            _tmpLatestReleaseDescription = null
          } else {
            _tmpLatestReleaseDescription = _stmt.getText(_columnIndexOfLatestReleaseDescription)
          }
          val _tmpLatestReleaseDate: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseDate)) {
            _tmpLatestReleaseDate = null
          } else {
            _tmpLatestReleaseDate = _stmt.getText(_columnIndexOfLatestReleaseDate)
          }
          val _tmpLatestReleaseForceDisplay: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfLatestReleaseForceDisplay)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLatestReleaseForceDisplay).toInt()
          }
          _tmpLatestReleaseForceDisplay = _tmp_6?.let { it != 0 }
          val _tmpLatestReleaseId: Long?
          if (_stmt.isNull(_columnIndexOfLatestReleaseId)) {
            _tmpLatestReleaseId = null
          } else {
            _tmpLatestReleaseId = _stmt.getLong(_columnIndexOfLatestReleaseId)
          }
          val _tmpLatestReleaseUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfLatestReleaseUpdatedAt)) {
            _tmpLatestReleaseUpdatedAt = null
          } else {
            _tmpLatestReleaseUpdatedAt = _stmt.getText(_columnIndexOfLatestReleaseUpdatedAt)
          }
          val _tmpLatestVersionCode: Int?
          if (_stmt.isNull(_columnIndexOfLatestVersionCode)) {
            _tmpLatestVersionCode = null
          } else {
            _tmpLatestVersionCode = _stmt.getLong(_columnIndexOfLatestVersionCode).toInt()
          }
          val _tmpMinimumSupportedVersionName: String?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersionName)) {
            _tmpMinimumSupportedVersionName = null
          } else {
            _tmpMinimumSupportedVersionName = _stmt.getText(_columnIndexOfMinimumSupportedVersionName)
          }
          val _tmpMinimumSupportedVersionCode: Int?
          if (_stmt.isNull(_columnIndexOfMinimumSupportedVersionCode)) {
            _tmpMinimumSupportedVersionCode = null
          } else {
            _tmpMinimumSupportedVersionCode = _stmt.getLong(_columnIndexOfMinimumSupportedVersionCode).toInt()
          }
          val _tmpAppVersionReleasedAt: String?
          if (_stmt.isNull(_columnIndexOfAppVersionReleasedAt)) {
            _tmpAppVersionReleasedAt = null
          } else {
            _tmpAppVersionReleasedAt = _stmt.getText(_columnIndexOfAppVersionReleasedAt)
          }
          _result = AppConfigurationEntity(_tmpId,_tmpApplicationName,_tmpSupportEmail,_tmpSupportPhone,_tmpPrivacyPolicyUrl,_tmpTermsUrl,_tmpMaintenanceMode,_tmpCurrentVersion,_tmpMinimumSupportedVersion,_tmpForceUpdate,_tmpReleaseNotes,_tmpDownloadUrl,_tmpLastSyncedAt,_tmpAdsEnabled,_tmpBannerAdsEnabled,_tmpInterstitialAdsEnabled,_tmpInterstitialFrequency,_tmpUseTestAds,_tmpInterstitialAdUnitId,_tmpRewardedAdUnitId,_tmpLatestReleaseVersion,_tmpLatestReleaseTitle,_tmpLatestReleaseDescription,_tmpLatestReleaseDate,_tmpLatestReleaseForceDisplay,_tmpLatestReleaseId,_tmpLatestReleaseUpdatedAt,_tmpLatestVersionCode,_tmpMinimumSupportedVersionName,_tmpMinimumSupportedVersionCode,_tmpAppVersionReleasedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
