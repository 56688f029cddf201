package app.flights

import androidx.compose.foundation.lazy.LazyListScope
import com.dorvenia.planefinder.api.models.MFFlight

class FlightListContent(
    private val flights: List<MFFlight>,
    private val onFlightClick: (MFFlight) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys come from each flight's hashCode, so row state follows the flight rather than its
        // position when the list changes.
        lazyListScope.items(
            count = flights.size,
            key = { index -> flights[index].hashCode() },
            itemContent = { index ->
                FlightListItemContent(
                    flights = flights,
                    onFlightClick = onFlightClick,
                )(this, index)
            }
        )
    }
}
