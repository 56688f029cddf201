/*
 * Turns a flight selection into a callback that adds the chosen flight to the store in a coroutine
 * on the given scope.
 */
package app.myflights

import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.api.models.MFFlight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlightSelectListener(
    private val scope: CoroutineScope,
    private val listener: MyFlightsStore
) : Function1<MFFlight, Unit> {
    override fun invoke(flight: MFFlight) {
        scope.launch {
            listener.addFlight(flight)
        }
    }
}
