package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.core.designsystem.EmptyStateCard
import com.torrofen.fuelcalculatormw.core.designsystem.SectionTitle
import com.torrofen.fuelcalculatormw.domain.model.CachedFuelPrice
import java.util.Locale

/** The cached price of each fuel type, one card each, or an empty state until a sync stores prices. */
@Composable
fun FuelPricesSection(
    fuelPrices: List<CachedFuelPrice>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        SectionTitle(title = "Fuel Prices", subtitle = "Latest synchronized prices per litre")
        if (fuelPrices.isEmpty()) {
            EmptyStateCard(
                title = "No fuel prices yet",
                description = "Synchronize in Settings to load the latest fuel prices.",
                icon = Icons.Default.LocalGasStation,
                modifier = Modifier.padding(top = 12.dp),
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                fuelPrices.forEach { price ->
                    Card(modifier = Modifier.weight(1f)) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(text = price.fuelType.name, style = MaterialTheme.typography.titleMedium)
                            Text(
                                text = "MK ${"%,.2f".format(Locale.US, price.pricePerLitre)}/L",
                                modifier = Modifier.padding(top = 4.dp),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            Text(
                                text = "Effective ${price.effectiveDate}",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}
