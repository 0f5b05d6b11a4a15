package com.torrofen.fuelcalculatormw.feature.home.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrofen.fuelcalculatormw.feature.home.DashboardWelcomeAction

/** Welcome shown on Home until answered; every button reports its action through onAction. */
@Composable
fun DashboardWelcomeCard(
    onAction: (DashboardWelcomeAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                text = "Welcome to Fuel Calculator MW",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.ExtraBold,
            )
            Text(
                text = "Choose a calculator to start: official Malawi Government rates, or your own consumption categories.",
                modifier = Modifier.padding(top = 6.dp, bottom = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            Button(
                onClick = { onAction(DashboardWelcomeAction.GovernmentCalculator) },
                modifier = Modifier.fillMaxWidth(),
                content = DashboardWelcomeButtonContents.governmentCalculatorButton,
            )
            OutlinedButton(
                onClick = { onAction(DashboardWelcomeAction.CustomCalculator) },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                content = DashboardWelcomeButtonContents.customCalculatorButton,
            )
            TextButton(
                onClick = { onAction(DashboardWelcomeAction.Dismiss) },
                modifier = Modifier.align(Alignment.End),
                content = DashboardWelcomeButtonContents.gotItButton,
            )
        }
    }
}
