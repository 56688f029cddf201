/*
 * Binds a payload to onDirection as a no-argument function that passes the airport's code,
 * ARRIVALS and the payload; overview.code must be non-null when invoked, or !! throws.
 */
package airport.ui

import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

class ArrivalsClickAction(
    private val onDirection: (String, AirportDirection, AirportPayload) -> Unit,
    private val payload: AirportPayload
) : () -> Unit {
    override fun invoke() {
        onDirection(
            payload.overview.code!!,
            AirportDirection.ARRIVALS,
            payload
        )
    }
}
