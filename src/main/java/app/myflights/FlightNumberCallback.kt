/*
 * Forwards a picked flight's formatted number to the callback after a Long round trip, so "0042"
 * becomes "42"; a null number is skipped.
 */
package app.myflights

import com.dorvenia.planefinder.api.models.MFFlight

class FlightNumberCallback(
    private val onNumberSelected: (String) -> Unit
) : (MFFlight) -> Unit {
    override fun invoke(flight: MFFlight) {
        flight.formattedFlightNumber?.toLong()?.toString()?.let { number ->
            onNumberSelected(number)
        }
    }
}
