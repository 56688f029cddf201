package gk

import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared

/**
 * The client My Flights requests go through.
 */
class FlightApiHolder {
    val api: AircraftApi get() = client

    companion object {
        @JvmStatic
        val client: AircraftApi get() = JsonV3Api.shared.api
    }
}
