/*
 * Renders one flight row of a lazy list. It looks up the flight at the given index, draws it as an
 * unselected card above an inset divider, and makes the whole column clickable so a tap reports
 * that flight.
 */
package app.flights

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ListDivider
import com.dorvenia.planefinder.api.models.MFFlight

class FlightListItemContent(
    private val flights: List<MFFlight>,
    private val onFlightClick: (MFFlight) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val flight = flights[index]
        // Keyed on both the callback and the flight, so a reused row slot rebuilds the lambda when
        // its flight changes.
        val flightCallback = remember(onFlightClick, flight) {
            { onFlightClick(flight) }
        }
        Column(
            modifier = Modifier.clickable(onClick = flightCallback),
        ) {
            MyFlightCard(
                flight = flight,
                modifier = Modifier.padding(16.dp),
                isSelected = false,
            )
            ListDivider(Modifier.padding(horizontal = 12.dp))
        }
    }
}
