/*
 * Wraps content in a full-width Box whose vertical gradient fades from primaryContainer at 0.62
 * alpha to 0.22 alpha and then to a fully transparent background color, so the tint is strongest
 * at the top.
 */
package com.torrofen.fuelcalculatormw.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

@Composable
fun AutomotiveBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val gradient = Brush.verticalGradient(
        colors = listOf(
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.62f),
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.22f),
            MaterialTheme.colorScheme.background.copy(alpha = 0f),
        ),
    )

    // The caller's modifier is applied before background, so caller padding stays outside the
    // gradient.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(gradient),
    ) {
        content()
    }
}
