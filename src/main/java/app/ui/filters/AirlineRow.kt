/*
 * Shows one airline as a row at least 56 dp tall: a 24 dp flag built from the airline's code, then
 * its name filling the remaining width.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import airlines.Airline
import app.ui2.FlagLabel

/**
 * The label falls back from name to code to an empty string, so a row with neither still keeps its
 * minimum height and flag.
 */
@Composable
fun AirlineRow(airline: Airline, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FlagLabel(
            countryCode = airline.code, modifier = Modifier
                .padding(start = 16.dp),
            size = 24.dp
        )

        // Content
        Text(
            text = airline.name ?: airline.code ?: "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(
                    weight = 1f,
                    fill = true
                )
        )
    }
}
