package dp

import com.dorvenia.planefinder.api.models.AirportPayload

/** Leads from a board to one of its airport's screens: the airport's code, its details when known and the board's direction by name. */
fun interface AirportSelectCallback {
    fun invoke(code: String, payload: AirportPayload?, direction: String)
}
