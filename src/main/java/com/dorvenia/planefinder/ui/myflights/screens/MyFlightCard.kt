package com.dorvenia.planefinder.ui.myflights.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.myflights.DismissibleFlightRow
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight

/**
 * One tracked flight in the My Flights list: the flight card (number and date, route, status
 * countdown) with a remove button beside it. A tap on the card opens the flight.
 */
@Composable
fun MyFlightCard(flight: MFFlight, onClick: () -> Unit, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first-commit row content: the card, inset, opening the flight on a tap.
        Row(Modifier.weight(1f)) { DismissibleFlightRow(flight) { onClick() }(this) }
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.remove_flight))
        }
    }
}
