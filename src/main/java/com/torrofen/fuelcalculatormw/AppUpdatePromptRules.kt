/*
 * Decides which update prompt to show by comparing the installed version with the remote
 * configuration. appUpdatePrompt checks numeric version codes first, testing the minimum before
 * the latest so Required wins over Optional. It falls back to dotted version names, through
 * isRemoteVersionNewer, only when no latest code is set.
 */
package com.torrofen.fuelcalculatormw

import com.torrofen.fuelcalculatormw.domain.model.AppConfiguration
import kotlin.math.max

fun appUpdatePrompt(
    config: AppConfiguration?,
    versionCode: Int = 2,
    versionName: String = "1.0.1"
): AppUpdatePrompt {
    if (config == null) return AppUpdatePrompt.None
    val appVersion = config.appVersion
    val minimumSupportedVersionCode =
        appVersion?.minimumSupportedVersionCode ?: config.minimumSupportedVersion
    val latestVersionCode = appVersion?.latestVersionCode

    if (minimumSupportedVersionCode != null && versionCode < minimumSupportedVersionCode) {
        return AppUpdatePrompt.Required
    }

    if (latestVersionCode != null) {
        // Once a latest code exists, the result is decided here and no version names are compared,
        // not even the minimum name.
        return if (versionCode < latestVersionCode) AppUpdatePrompt.Optional else AppUpdatePrompt.None
    }

    // Without numeric codes, fall back to comparing version names
    if (isRemoteVersionNewer(appVersion?.minimumSupportedVersionName, versionName)) {
        return AppUpdatePrompt.Required
    }

    val latestVersionName = appVersion?.latestVersionName ?: config.currentVersion
    return if (isRemoteVersionNewer(latestVersionName, versionName)) AppUpdatePrompt.Optional else AppUpdatePrompt.None
}

fun isRemoteVersionNewer(remoteVersion: String?, localVersion: String): Boolean {
    val remoteParts = remoteVersion.toVersionParts() ?: return false
    val localParts = localVersion.toVersionParts() ?: return false
    val maxSize = max(remoteParts.size, localParts.size)
    for (index in 0 until maxSize) {
        // Missing parts count as zero, so "1.0" against "1.0.0" compares 1=1, 0=0, 0=0 and returns
        // false.
        val remotePart = remoteParts.getOrElse(index) { 0 }
        val localPart = localParts.getOrElse(index) { 0 }
        if (remotePart > localPart) return true
        if (remotePart < localPart) return false
    }
    return false
}

private fun String?.toVersionParts(): List<Int>? {
    if (this.isNullOrBlank()) return null
    return trim()
        .split(".")
        .map { part ->
            part.takeWhile(Char::isDigit).toIntOrNull() ?: return null
        }
}
