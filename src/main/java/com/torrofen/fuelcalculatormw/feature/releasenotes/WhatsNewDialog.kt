/*
 * Shows a release note in an alert dialog: a bold title, a version and date line and a body,
 * stacked in a column that scrolls when the text is long. Before it is shown, the body goes
 * through the HTML-to-text extension, so tags never reach the screen. Neither function keeps
 * state. The caller decides when the dialog appears and hides it again from the one callback.
 */
package com.torrofen.fuelcalculatormw.feature.releasenotes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat
import com.torrofen.fuelcalculatormw.domain.model.ReleaseNote

/** Release text may carry HTML markup; this gives the text alone. */
fun String.asPlainReleaseText(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

/** Shows the latest release note; closing it in any way calls [onDismiss]. */
@Composable
fun WhatsNewDialog(note: ReleaseNote, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("What's New") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The title, version line and body share one scroll state, so they scroll together
                // as a block.
                Text(note.title, style = MaterialTheme.typography.titleMedium)
                Text(
                    "Version ${note.version} · ${note.releaseDate}",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Compact mode drops the blank lines between blocks, and trim removes leading and
                // trailing whitespace, so "<p>Fixes</p>" shows as "Fixes".
                Text(note.description.asPlainReleaseText())
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Got it") } },
    )
}
