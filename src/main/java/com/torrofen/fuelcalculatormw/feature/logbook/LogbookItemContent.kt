/*
 * Builds one lazy-list row from a held entry list: the member extension reads the entry at an
 * index and hands the card three callbacks, each sending an event keyed by that entry's id rather
 * than by its list position.
 */
package com.torrofen.fuelcalculatormw.feature.logbook

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.domain.model.LogbookEntry

/**
 * Renders a single [LogbookEntry] card. Resolves the [LogbookEntry] for
 * each index and forwards user interactions to [onEvent].
 */
class LogbookItemContent(
    private val items: List<LogbookEntry>,
    private val onEvent: (LogbookEvent) -> Unit,
) {
    @Composable
    fun LazyItemScope.LogbookItem(index: Int) {
        // The index must lie within items, since an out-of-range index throws here.
        val entry: LogbookEntry = items[index]
        LogbookEntryCard(
            entry = entry,
            onEditClick = { onEvent(LogbookEvent.EditClicked(entry.id)) },
            onCompleteClick = { onEvent(LogbookEvent.CompleteClicked(entry.id)) },
            onDeleteClick = { onEvent(LogbookEvent.DeleteClicked(entry.id)) },
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 7.dp),
        )
    }
}
