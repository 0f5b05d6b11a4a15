/*
 * Shows a dialog that asks which calculator to open for a saved route, with the route name shown
 * as a subtitle and two tinted option rows below it. Each row calls its own callback. Back, an
 * outside tap or Cancel calls onDismiss. Choosing an option does not call onDismiss, so the dialog
 * stays on screen until the caller stops composing it.
 */
package com.torrofen.fuelcalculatormw.feature.savedroutes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ChooseCalculatorDialog(
    routeName: String,
    onGovernmentChosen: () -> Unit,
    onCustomChosen: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The same 24dp rounded shape is passed as the dialog's outline at the end of the AlertDialog
    // call.
    val borderShape = RoundedCornerShape(24.dp)
    // confirmButton is left empty, so the two option rows inside the text slot are the only ways
    // to pick a calculator.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Choose Calculator") },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A long route name is cut to one line with an ellipsis, so it cannot push the
                // option rows down.
                Text(
                    text = routeName,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Each option gets its own accent colour, which tints the row background, the icon
                // circle and the icon itself.
                CalculatorChoiceButton(
                    text = "MW Government Rates Calculator",
                    accent = Color(0xFF10A86D),
                    icon = Icons.Default.AccountBalance,
                    onClick = onGovernmentChosen,
                )
                CalculatorChoiceButton(
                    text = "Custom Standard",
                    accent = Color(0xFF7C3AED),
                    icon = Icons.Default.Tune,
                    onClick = onCustomChosen,
                )
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        shape = borderShape,
    )
}

@Composable
private fun CalculatorChoiceButton(
    text: String,
    accent: Color,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // The background is applied before the padding, so the tinted rounded area also covers the 4dp
    // vertical padding.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .background(accent.copy(alpha = 0.10f), RoundedCornerShape(16.dp))
            .padding(vertical = 4.dp)
    ) {
        // The icon circle uses 0.16 alpha against the row's 0.10, so it stays visible on top of
        // the row tint.
        Box(
            modifier = Modifier
                .size(34.dp)
                .background(accent.copy(alpha = 0.16f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With no content description, accessibility services announce only the label text
            // beside the icon.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = accent,
            )
        }
        // TextButton content runs in a RowScope, which is what makes weight available; weight(1f)
        // gives the label all the width left after the 34dp circle.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
        )
    }
}
