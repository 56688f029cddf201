package gk

import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared

/**
 * The client airport details are fetched with; it shares JsonV3Api's Retrofit service.
 */
class AirportIcons {
    val api: AircraftApi get() = JsonV3Api.shared.api
}
