/*
 * Renders one history row in a lazy list by looking up the record at the given index and showing
 * it as a card whose click and delete actions report that record's id as events.
 */
package com.torrofen.fuelcalculatormw.feature.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.domain.model.CalculationHistoryRecord
import com.torrofen.fuelcalculatormw.feature.history.components.HistoryCard

@Composable
internal fun LazyItemScope.HistoryItemContent(
    index: Int,
    items: List<CalculationHistoryRecord>,
    onEvent: (HistoryEvent) -> Unit,
) {
    // The index must lie within items, or this throws.
    val record = items[index]
    HistoryCard(
        record = record,
        onClick = { onEvent(HistoryEvent.RecordSelected(record.id)) },
        onDelete = { onEvent(HistoryEvent.DeleteClicked(record.id)) },
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 7.dp),
    )
}
