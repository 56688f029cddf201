package app.flights

import androidx.compose.foundation.lazy.LazyListScope
import com.dorvenia.planefinder.api.models.MFFlight

class FlightListContent(
    private val flights: List<MFFlight>,
    private val onFlightClick: (MFFlight) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys come from each flight's hashCode and its count among earlier equal hashes, so row
        // state follows the flight rather than its position when the list changes.
        val seen = HashMap<Int, Int>()
        val keys = flights.map { flight ->
            val hash = flight.hashCode()
            val occurrence = seen.getOrDefault(hash, 0)
            seen[hash] = occurrence + 1
            "$hash-$occurrence"
        }
        lazyListScope.items(
            count = flights.size,
            key = { index -> keys[index] },
            itemContent = { index ->
                FlightListItemContent(
                    flights = flights,
                    onFlightClick = onFlightClick,
                )(this, index)
            }
        )
    }
}
