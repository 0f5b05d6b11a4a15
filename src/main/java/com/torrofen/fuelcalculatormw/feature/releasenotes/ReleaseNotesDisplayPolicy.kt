/*
 * Decides whether to show What's New, matching the release note's id when it has one, else
 * comparing dotted numeric versions part by part.
 */
package com.torrofen.fuelcalculatormw.feature.releasenotes

import com.torrofen.fuelcalculatormw.domain.model.ReleaseNote

/** Determines whether the app should show the What's New sheet for the current release state. */
fun shouldShowWhatsNew(
    latestReleaseNote: ReleaseNote?,
    lastDisplayedVersion: String?,
    lastDisplayedReleaseNoteId: Long?
): Boolean {
    val release = latestReleaseNote ?: return false
    // Unparseable versions never show.
    release.version.versionPartsOrNull() ?: return false

    // With an id, a different stored id shows; no stored id shows unless the stored version
    // matches; the same id hides.
    release.id?.let { releaseId ->
        if (lastDisplayedReleaseNoteId == null || releaseId != lastDisplayedReleaseNoteId) {
            return lastDisplayedReleaseNoteId != null || release.version != lastDisplayedVersion
        }
        return false
    }

    // Without an id, show when no version was recorded or the release is newer, e.g. 1.10 beats
    // 1.9.
    return lastDisplayedVersion.isNullOrBlank() ||
        compareVersions(release.version, lastDisplayedVersion) > 0
}

/**
 * Compares dotted numeric versions without date-based, calendar-based, pre-release, or build
 * metadata semantics.
 */
fun compareVersions(left: String?, right: String?): Int {
    val leftParts = left.versionPartsOrNull() ?: return 0
    val rightParts = right.versionPartsOrNull() ?: return 0
    val maxLength = maxOf(leftParts.size, rightParts.size)

    for (index in 0 until maxLength) {
        // Missing parts count as zero, so 1.2 equals 1.2.0.
        val leftPart = leftParts.getOrElse(index) { 0 }
        val rightPart = rightParts.getOrElse(index) { 0 }
        if (leftPart != rightPart) {
            return leftPart.compareTo(rightPart)
        }
    }

    return 0
}

private fun String?.versionPartsOrNull(): List<Int>? {
    val value = this?.trim().orEmpty()
    if (value.isBlank()) {
        return null
    }

    // A non-integer part such as 1.2-beta makes the whole result null.
    return value.split('.').map { part -> part.toIntOrNull() ?: return null }
}
