package com.torrofen.fuelcalculatormw.feature.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The icon has no content description because the adjacent text already names the action; the 6.dp
 * start padding spaces the text from the 17.dp icon.
 */
internal val viewDetailsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Visibility, contentDescription = null, modifier = Modifier.size(17.dp))
    Text("View Details", modifier = Modifier.padding(start = 6.dp), fontWeight = FontWeight.Bold)
}

/**
 * An icon-only control, so the content description is the sole label screen readers get.
 */
internal val deleteHistoryCardIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Delete,
        contentDescription = "Delete this calculation",
        tint = MaterialTheme.colorScheme.error,
    )
}
