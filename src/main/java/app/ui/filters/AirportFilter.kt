/*
 * Resolves a display name and flag code from the descriptor, then shows a flag, that name and a
 * direction dropdown in one row. Choosing a direction reports a copy of the descriptor with only
 * direction changed, so the caller must pass the new descriptor back in for the row to update.
 */
package app.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import filter.matcher.Direction
import ui2.DropdownSelect
import app.ui2.flagImage

@Composable
fun AirportFilter(
    descriptor: DestinationDescriptor,
    onValueChange: (DestinationDescriptor) -> Unit,
    modifier: Modifier = Modifier,
) {
    val type = descriptor.type

    val isInspectionMode = LocalInspectionMode.current
    val identifier = descriptor.identifier

    // No airport lookup while rendering in a preview
    val airport = if (type == DestinationType.IATA && !isInspectionMode) {
        descriptor.findAirport()
    } else null

    // For IATA the flag code comes from the looked-up airport, so it is null when the lookup fails
    // or is skipped in a preview; any other type uses its identifier directly as the flag code.
    val countryCode = if (type == DestinationType.IATA) airport?.countryCode else identifier

    val airportName = if (type == DestinationType.IATA) {
        airport?.name
    } else {
        // Non-IATA types show the identifier inside a formatted string resource, with a null
        // identifier formatted as an empty string.
        stringResource(R.string.any_airport_fmt, identifier ?: "")
    }

    // In a preview an IATA descriptor has neither value, so the whole row is left out.
    if (airport != null || countryCode != null) {

        val options = Direction.entries.map {
            when (it) {
                Direction.Inbound -> stringResource(R.string.arrivals)
                Direction.Outbound -> stringResource(R.string.departures)
                Direction.Both -> stringResource(R.string.all)
            }
        }

        // Labels and values share the Direction.entries order, so an index in one list names the
        // same direction in the other.
        val optionsValues = Direction.entries

        val selected = options[optionsValues.indexOf(descriptor.direction)]

        Row(
            modifier = modifier.defaultMinSize(minHeight = 56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            flagImage(
                name = countryCode,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(width = 24.dp, height = 16.dp)
            )

            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                text = airportName ?: "",
            )

            DropdownSelect(
                modifier = Modifier.padding(end = 8.dp),
                options = options,
                selected = selected
            ) {
                // The label is mapped back by its first match, which holds only while the three
                // labels differ.
                val index = options.indexOf(it)
                val value = optionsValues[index]

                onValueChange(
                    descriptor.copy(
                        direction = value,
                    )
                )
            }
        }
    }
}
