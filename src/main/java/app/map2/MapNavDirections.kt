package app.map2

import android.os.Bundle
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload

/** The map's navigation actions that open a screen with a payload the map already holds. */
object MapNavDirections {
    /** The airport overview of the given airport; its payload goes under "payload", like the other airport screens'. */
    fun actionToAirport(payload: AirportPayload): MapDirections =
        MapDirections(R.id.action_mapFragment_to_airportOverviewScreen, Bundle().apply { putParcelable("payload", payload) })

    /** The web content screen showing url. */
    fun toWebContent(url: String): MapDirections = MapFragmentDirections.webContent(url)

    /** What's new. */
    fun toDefault(): MapDirections = MapDirections(R.id.action_mapFragment_to_whatsNewFragment, Bundle())
}
