/*
 * Builds the lazy list content for a mixed list of search results. Each row first unwraps a
 * MetadataSearchResult to its relevant object, then chooses a title and an optional detail line by
 * that object's type, and draws them in a full-width clickable column. A tap hands back the
 * original list element, not the unwrapped object.
 */
package app.flights

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import airlines.Airline
import app.airport.Airport
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents

/**
 * The rows of the My Flights search: suggestions (a flight number, an airline, an airport) while typing,
 * flights found on the chosen date after. A tap passes the row's item on.
 */
fun resultItems(results: List<Any>, onResultClick: (Any) -> Unit): LazyListScope.() -> Unit = {
    items(results) { result ->
        val item = (result as? MetadataSearchResult)?.relevantObject ?: result
        // Flight numbers join carrier and number with no separator and have no detail. Airlines
        // show their name, or an empty title when it is null, over the code. Flights show
        // departure and arrival airports with the best times from toFormattedData. Any other type
        // falls back to its toString.
        val (title, detail) = when (item) {
            is FlightNumberComponents -> "${item.carrier}${item.number}" to null
            is Airline -> item.name.orEmpty() to item.code
            is Airport -> item.name to "${item.code} · ${item.city}"
            is MFFlight -> item.toFormattedData(LocalContext.current).let { data ->
                item.formattedFlightNumber to "${item.depApt} ${data.depTimeBest} → ${item.arrApt} ${data.arrTimeBest}"
            }
            else -> item.toString() to null
        }
        // The click passes result rather than item, so a caller gets the MetadataSearchResult
        // wrapper whenever the row had one.
        Column(modifier = Modifier.fillMaxWidth().clickable { onResultClick(result) }.padding(vertical = 10.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // With no detail the row is a single line of text.
            detail?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
