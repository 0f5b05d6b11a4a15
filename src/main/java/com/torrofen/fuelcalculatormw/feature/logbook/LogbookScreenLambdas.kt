/*
 * Holds fixed composable content as single values on one object, so every use reads the same
 * lambda instance and none of them takes parameters or reads state. Most have a RowScope receiver
 * and lay out an optional Material icon followed by a padded text label. The others are a padded
 * banner ad list item and a plain dialog title.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrofen.fuelcalculatormw.ads.BannerAdView

// Shared composable lambdas used by the logbook screen (banner, button contents and dialog texts).
object LogbookScreenLambdas {
    // Banner ad shown as a list item above the navigation bar
    internal val bannerAdItem: @Composable LazyItemScope.() -> Unit = {
        BannerAdView(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp).navigationBarsPadding())
    }

    /**
     * The 18 dp icon plus 6 dp start padding on the label sets the icon–text spacing that the add
     * entry content repeats.
     */
    internal val addButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp))
        Text("Add", modifier = Modifier.padding(start = 6.dp))
    }

    internal val formCancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val formSaveButtonContent: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    /**
     * This and the PDF content share the same Download icon at 17 dp, so only the text label tells
     * the two exports apart.
     */
    internal val excelButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Download, contentDescription = null, modifier = Modifier.size(17.dp))
        Text("Excel", modifier = Modifier.padding(start = 6.dp))
    }

    internal val pdfButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Download, contentDescription = null, modifier = Modifier.size(17.dp))
        Text("PDF", modifier = Modifier.padding(start = 6.dp))
    }

    /**
     * Icon-only content, so the icon carries its own content description; contentDescription is
     * null wherever a Text label sits beside the icon.
     */
    internal val editButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = "Edit", modifier = Modifier.size(18.dp))
    }

    /**
     * Like edit, this is icon-only and carries its own content description.
     */
    internal val deleteButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = "Delete", modifier = Modifier.size(18.dp))
    }

    /**
     * The label uses 8 dp start padding, wider than the 6 dp gap used by the other icon-and-label
     * contents.
     */
    internal val completeTripButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.DoneAll, contentDescription = null, modifier = Modifier.size(17.dp))
        Text("Complete trip", modifier = Modifier.padding(start = 8.dp))
    }

    internal val addEntryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp))
        Text("Add entry", modifier = Modifier.padding(start = 6.dp))
    }

    // Title of the delete confirmation dialog
    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text("Delete logbook entry?")
    }

    internal val deleteDialogConfirmContent: @Composable RowScope.() -> Unit = {
        Text("Delete")
    }

    /**
     * Same text as the earlier Cancel content, but a separate value.
     */
    internal val deleteDialogCancelContent: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
