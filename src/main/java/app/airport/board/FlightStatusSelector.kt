/*
 * Holds two small function objects: one writes a flight status's flightKey into shared state, and
 * the other tests membership in a fixed collection.
 */
package app.airport.board

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.api.models.FlightStatus
import app.myflights2.MyFlightCandidate as FlightKey

internal class FlightStatusSelector(
    private val status: MutableState<FlightKey?>,
) : (FlightStatus) -> Unit {
    /**
     * Overwrites any earlier key, and readers of the state observe the new selection.
     */
    override fun invoke(tag: FlightStatus) {
        status.value = tag.flightKey
    }
}

internal class CollectionContains(
    private val collection: Collection<*>,
) : (Any?) -> Boolean {
    /**
     * Accepts any element type; null matches only if the collection contains null.
     */
    override fun invoke(value: Any?): Boolean = collection.contains(value)
}
