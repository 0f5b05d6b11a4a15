/*
 * Provides two RowScope button contents. In the see-all content the label comes first and a
 * chevron trails it. In the start-calculation content the icon leads the label.
 */
package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object RecentActivityButtonContents
{

// No padding sits between the text and the chevron, so any gap depends on the arrangement of the
// enclosing row.
internal val seeAllButton: @Composable (RowScope.() -> Unit) = @Composable
{
    Text(text = "See all", fontWeight = FontWeight.Bold)
    Icon(imageVector = Icons.Default.ChevronRight, contentDescription
            = null, modifier = Modifier.size(size = 18.dp))
}

internal val startCalculationButton: @Composable (RowScope.() -> Unit) = @Composable
{
    Icon(imageVector = Icons.Default.Calculate, contentDescription = null, modifier
            = Modifier.size(size = 17.dp))
    Text(text = "Start calculation", modifier = Modifier.padding(start = 8.dp), fontWeight = FontWeight.Bold)
}
}
