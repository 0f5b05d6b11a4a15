package com.torrofen.fuelcalculatormw.data.sync

import com.torrofen.fuelcalculatormw.data.remote.AppConfigResponse
import com.torrofen.fuelcalculatormw.data.remote.RemoteDashboardBanner
import com.torrofen.fuelcalculatormw.data.remote.RemoteFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import com.torrofen.fuelcalculatormw.domain.model.AppVersionConfiguration
import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import com.torrofen.fuelcalculatormw.domain.model.DashboardBanner
import com.torrofen.fuelcalculatormw.domain.model.DashboardBannerAction
import com.torrofen.fuelcalculatormw.domain.model.FuelType
import com.torrofen.fuelcalculatormw.domain.model.ReleaseNote

fun FuelPriceEntity.toDomain(): CachedFuelPrice = CachedFuelPrice(
    fuelType = if (fuelType == "DIESEL") FuelType.Diesel else FuelType.Petrol,
    pricePerLitre = pricePerLitre,
    effectiveDate = effectiveDate,
    updatedAt = updatedAt,
    lastSyncedAt = lastSyncedAt
)

/**
 * The stored type comes from the fuelType argument, not from the remote record. Any type other
 * than Petrol is written as "DIESEL", so Petrol round-trips as "PETROL" to Petrol.
 */
fun RemoteFuelPrice.toEntity(fuelType: FuelType, syncedAt: Long): FuelPriceEntity =
    FuelPriceEntity(
        fuelType = if (fuelType == FuelType.Petrol) {
            "PETROL"
        } else {
            "DIESEL"
        },
        pricePerLitre = pricePerLitre,
        effectiveDate = effectiveDate,
        updatedAt = updatedAt,
        lastSyncedAt = syncedAt
    )

fun AppConfigurationEntity.toDomain(): AppConfiguration = AppConfiguration(
    applicationName = applicationName,
    supportEmail = supportEmail,
    supportPhone = supportPhone,
    privacyPolicyUrl = privacyPolicyUrl,
    termsUrl = termsUrl,
    maintenanceMode = maintenanceMode,
    currentVersion = currentVersion,
    minimumSupportedVersion = minimumSupportedVersion,
    forceUpdate = forceUpdate,
    releaseNotes = releaseNotes,
    downloadUrl = downloadUrl,
    lastSyncedAt = lastSyncedAt,
    adsEnabled = adsEnabled,
    bannerAdsEnabled = bannerAdsEnabled,
    interstitialAdsEnabled = interstitialAdsEnabled,
    interstitialFrequency = interstitialFrequency,
    useTestAds = useTestAds,
    interstitialAdUnitId = interstitialAdUnitId,
    rewardedAdUnitId = rewardedAdUnitId,
    latestReleaseNote = releaseNoteFromEntity(),
    appVersion = appVersionFromEntity()
)

/**
 * Flattens the response into one row. For version data, the nested version block wins over
 * appVersion. For ad settings, the advertisements block wins over the top-level flags. Example:
 * version.forceUpdate null and appVersion.forceUpdate true gives true; if both are null, it gives
 * false.
 */
fun AppConfigResponse.toEntity(syncedAt: Long): AppConfigurationEntity =
    AppConfigurationEntity(
        applicationName = applicationName ?: "Fuel Calculator MW",
        supportEmail = supportEmail,
        supportPhone = supportPhone,
        privacyPolicyUrl = privacyPolicyUrl,
        termsUrl = termsUrl,
        maintenanceMode = maintenanceMode,
        currentVersion = version?.latestVersionName ?: appVersion?.versionName,
        minimumSupportedVersion = version?.minimumSupportedVersionCode
            ?: appVersion?.minimumSupportedVersionCode ?: appVersion?.minimumSupportedVersion,
        forceUpdate = version?.forceUpdate ?: appVersion?.forceUpdate ?: false,
        releaseNotes = version?.releaseNotes ?: appVersion?.releaseNotes,
        downloadUrl = version?.downloadUrl ?: appVersion?.downloadUrl,
        lastSyncedAt = syncedAt,
        adsEnabled = advertisements?.adsEnabled ?: adsEnabled,
        bannerAdsEnabled = advertisements?.bannerAdsEnabled ?: bannerAdsEnabled,
        interstitialAdsEnabled = advertisements?.interstitialAdsEnabled ?: interstitialAdsEnabled,
        interstitialFrequency = advertisements?.interstitialFrequency ?: interstitialFrequency,
        useTestAds = advertisements?.useTestAds ?: useTestAds,
        interstitialAdUnitId = advertisements?.interstitialAdUnitId?.trim()?.takeIf { it.isNotEmpty() },
        rewardedAdUnitId = advertisements?.rewardedAdUnitId?.trim()?.takeIf { it.isNotEmpty() },
        latestReleaseVersion = latestReleaseNote?.version,
        latestReleaseTitle = latestReleaseNote?.title,
        latestReleaseDescription = latestReleaseNote?.description,
        latestReleaseDate = latestReleaseNote?.releaseDate,
        latestReleaseForceDisplay = latestReleaseNote?.forceDisplay,
        latestReleaseId = latestReleaseNote?.id,
        latestReleaseUpdatedAt = latestReleaseNote?.updatedAt,
        latestVersionCode = version?.latestVersionCode ?: appVersion?.versionCode,
        minimumSupportedVersionName = version?.minimumSupportedVersionName
            ?: appVersion?.minimumSupportedVersionName,
        minimumSupportedVersionCode = version?.minimumSupportedVersionCode
            ?: appVersion?.minimumSupportedVersionCode ?: appVersion?.minimumSupportedVersion,
        appVersionReleasedAt = version?.releasedAt ?: appVersion?.releasedAt
    )

private fun AppConfigurationEntity.appVersionFromEntity(): AppVersionConfiguration? {
    // Returns null only when there is no version name, no latest code and no minimum code. Any one
    // of these is enough to build the object.
    if (
        currentVersion.isNullOrBlank() &&
        latestVersionCode == null &&
        minimumSupportedVersionCode == null
    ) {
        return null
    }
    return AppVersionConfiguration(
        latestVersionName = currentVersion,
        latestVersionCode = latestVersionCode,
        minimumSupportedVersionName = minimumSupportedVersionName,
        minimumSupportedVersionCode = minimumSupportedVersionCode ?: minimumSupportedVersion,
        forceUpdate = forceUpdate,
        releaseNotes = releaseNotes,
        downloadUrl = downloadUrl,
        releasedAt = appVersionReleasedAt
    )
}

private fun AppConfigurationEntity.releaseNoteFromEntity(): ReleaseNote? {
    val version = latestReleaseVersion?.trim().orEmpty()
    val title = latestReleaseTitle?.trim().orEmpty()
    val description = latestReleaseDescription?.trim().orEmpty()
    val date = latestReleaseDate?.trim().orEmpty()
    // All four text fields must be non-blank after trimming. For example, a note with a title of "
    // " yields null, and no partial note is returned.
    if (
        version.isNotBlank() &&
        title.isNotBlank() &&
        description.isNotBlank() &&
        date.isNotBlank()
    ) {
        return ReleaseNote(
            version = version,
            title = title,
            description = description,
            releaseDate = date,
            forceDisplay = latestReleaseForceDisplay ?: false,
            id = latestReleaseId,
            updatedAt = latestReleaseUpdatedAt
        )
    }
    return null
}

/**
 * The stored action string is decoded here, so an unrecognised value becomes
 * DashboardBannerAction.None.
 */
fun DashboardBannerEntity.toDomain(): DashboardBanner {
    return DashboardBanner(
        id = id,
        imageUrl = imageUrl,
        localImagePath = localImagePath,
        title = title,
        subtitle = subtitle,
        buttonText = buttonText,
        buttonAction = buttonAction.toDashboardBannerAction(),
        externalUrl = externalUrl,
        sortOrder = sortOrder,
        startDate = startDate,
        endDate = endDate,
        updatedAt = updatedAt,
        lastSyncedAt = lastSyncedAt,
    )
}

/**
 * The caller supplies the local image path, because the remote banner carries only imageUrl. The
 * action stays as the raw remote string until it is read back.
 */
fun RemoteDashboardBanner.toEntity(syncedAt: Long, localImagePath: String?): DashboardBannerEntity {
    return DashboardBannerEntity(
        id = id,
        imageUrl = imageUrl,
        localImagePath = localImagePath,
        title = title,
        subtitle = subtitle,
        buttonText = buttonText,
        buttonAction = buttonAction,
        externalUrl = externalUrl,
        sortOrder = sortOrder,
        startDate = startDate,
        endDate = endDate,
        updatedAt = updatedAt,
        lastSyncedAt = syncedAt,
    )
}

/**
 * Matching is exact and case-sensitive. "history" or any unknown value maps to None instead of
 * throwing.
 */
fun String.toDashboardBannerAction(): DashboardBannerAction = when (this) {
    "CUSTOM_CALCULATOR" -> DashboardBannerAction.CustomCalculator
    "GOVERNMENT_CALCULATOR" -> DashboardBannerAction.GovernmentCalculator
    "SAVED_ROUTES" -> DashboardBannerAction.SavedRoutes
    "HISTORY" -> DashboardBannerAction.History
    "SETTINGS" -> DashboardBannerAction.Settings
    "ABOUT_APP" -> DashboardBannerAction.AboutApp
    "EXTERNAL_URL" -> DashboardBannerAction.ExternalUrl
    else -> DashboardBannerAction.None
}
