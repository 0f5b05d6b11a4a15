/*
 * Renders the settings screen's application-information card. It shows rows for the installed,
 * latest and minimum-supported versions and the update status, then a column of tappable actions.
 * The caller supplies all values and callbacks, and AboutSection only formats strings and forwards
 * each tap to its lambda. Every action row goes through the private AboutAction helper, which adds
 * a tinted icon badge and a second text line only when supporting text is given. Two debug reset
 * rows appear only when showDebugReleaseNoteReset is true, and their callbacks default to no-ops.
 */
package com.torrofen.fuelcalculatormw.feature.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.feature.settings.SettingInfoRow
import com.torrofen.fuelcalculatormw.feature.settings.SettingsSectionCard

@Composable
fun AboutSection(
    appVersionName: String,
    appVersionCode: Int,
    latestVersionName: String?,
    latestVersionCode: Int?,
    minimumSupportedVersionName: String?,
    minimumSupportedVersionCode: Int?,
    updateStatus: String,
    hasReleaseNotes: Boolean,
    onCheckForUpdates: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onTerms: () -> Unit,
    onContactSupport: () -> Unit,
    onAboutApp: () -> Unit,
    onViewIntroduction: () -> Unit,
    onViewWhatsNew: () -> Unit,
    onResetReleaseNoteDisplay: () -> Unit = {},
    onResetDashboardWelcome: () -> Unit = {},
    showDebugReleaseNoteReset: Boolean = false,
    modifier: Modifier = Modifier,
) {
    SettingsSectionCard(
        title = "Application Information",
        subtitle = "Fuel planning for individuals and organisations",
        icon = Icons.Default.Info,
        accent = Color(0xFF0F9F82),
        modifier = modifier,
    ) {
        SettingInfoRow(
            label = "App name",
            value = "Fuel Calculator MW",
        )

        // The code is always appended, and a blank name falls back to "Unknown". For example, a
        // name of "" with code 12 gives "Unknown (12)".
        SettingInfoRow(
            label = "Installed version",
            value = buildString {
                append(appVersionName.ifBlank { "Unknown" })
                append(" (")
                append(appVersionCode)
                append(")")
            },
        )

        // The name drives this row: a latest code with no name still shows "Not synchronized". For
        // example, "2.1.0" with code 21 gives "2.1.0 (21)", and "2.1.0" with a null code gives
        // "2.1.0".
        SettingInfoRow(
            label = "Latest available",
            value = latestVersionName
                ?.let { versionName ->
                    "$versionName${latestVersionCode?.let { " ($it)" }.orEmpty()}"
                }
                ?: "Not synchronized",
        )

        // Unlike the latest row, a code alone still produces text here. A null name with code 15
        // gives "Code 15", and both null gives "Not synchronized".
        SettingInfoRow(
            label = "Minimum supported",
            value = when {
                minimumSupportedVersionName != null ->
                    "$minimumSupportedVersionName${
                        minimumSupportedVersionCode?.let { " ($it)" }.orEmpty()
                    }"
                minimumSupportedVersionCode != null ->
                    "Code $minimumSupportedVersionCode"
                else -> "Not synchronized"
            },
        )

        // The status string is shown verbatim, so any wording or localisation must happen in the
        // caller.
        SettingInfoRow(
            label = "Update status",
            value = updateStatus,
        )

        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.14f),
        )

        // The call order sets the on-screen order. The first three actions pass no supporting
        // text, so they render as a bold title and chevron without the icon badge.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            AboutAction("Privacy Policy", onPrivacyPolicy)
            AboutAction("Terms and Conditions", onTerms)
            AboutAction("Contact Support", onContactSupport)
            AboutAction(
                text = "View Introduction",
                supportingText = "Learn how Fuel Calculator MW works",
                onClick = onViewIntroduction,
            )
            AboutAction(
                text = "View What's New",
                supportingText = "See the latest improvements and release information",
                onClick = onViewWhatsNew,
            )

            // The debug rows sit between What's New and Check for Updates. Because their callbacks
            // default to empty lambdas, enabling the flag without passing callbacks gives rows
            // that do nothing.
            if (showDebugReleaseNoteReset) {
                AboutAction(
                    text = "Reset Release Note Display Status",
                    supportingText = "Debug only: show the cached What's New dialog again",
                    onClick = onResetReleaseNoteDisplay,
                )

                AboutAction(
                    text = "Reset Dashboard Welcome Card",
                    supportingText = "Debug only: show the Home welcome card again",
                    onClick = onResetDashboardWelcome,
                )
            }
            AboutAction(
                text = "Check for Updates",
                supportingText = "Synchronize and refresh update status",
                onClick = onCheckForUpdates,
            )

            AboutAction(
                text = "About Fuel Calculator MW",
                supportingText = "Application details, developer information and support",
                onClick = onAboutApp,
            )
        }
    }
}

/**
 * Renders one full-width action row. The enabled parameter defaults to true, and no call in
 * AboutSection overrides it.
 */
@Composable
private fun AboutAction(
    text: String,
    onClick: () -> Unit,
    supportingText: String? = null,
    enabled: Boolean = true,
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
    ) {
        // weight(1f) uses the TextButton content's RowScope, so this inner row takes all leftover
        // width and pushes the chevron to the end edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is tied to supportingText being non-null, so only two-line rows get an
            // icon and single-line rows start flush with the text.
            if (supportingText != null) {
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF0F9F82).copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The null contentDescription marks this icon as decorative, leaving the
                    // button's text as its accessible label.
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = Color(0xFF0F9F82),
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (supportingText != null) {
                    Text(
                        text = supportingText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        // align(Alignment.CenterVertically) keeps the chevron centred against both one-line and
        // two-line rows.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}
