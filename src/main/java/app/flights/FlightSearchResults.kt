package app.flights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight

/**
 * The flights found on the chosen date, as My Flights cards; a tap picks one. None found: back to the
 * date, or search again, above the no-results message.
 */
@Composable
fun SearchResults(
    flights: List<MFFlight>,
    onFlightClick: (MFFlight) -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    contentPadding: PaddingValues,
) {
    if (flights.isNotEmpty()) {
        LazyColumn(contentPadding = contentPadding, content = remember(flights, onFlightClick) { FlightListContent(flights, onFlightClick) })
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row {
                TextButton(onClick = onClose) { Text(stringResource(R.string.back)) }
                TextButton(onClick = onRetry) { Text(stringResource(R.string.try_again)) }
            }
            searchResults(flights, {}, contentPadding)
        }
    }
}
