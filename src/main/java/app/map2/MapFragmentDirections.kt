/*
 * Gathers the map fragment's navigation actions behind one object. The airport screens get their
 * own argument objects, built straight from code, direction and payload. Every other action builds
 * the generated action class, then copies its action id and argument Bundle into a MapDirections,
 * so callers hold a single NavDirections type.
 */
package app.map2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.timeline.TimelineMode

/** A navigation action of the map with its arguments. */
class MapDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections {
    /**
     * Returns the same Bundle held as arguments, not a copy.
     */
    fun toBundle(): Bundle = arguments
}

/** The map fragment's navigation actions (nav_graph's mapFragment actions). */
object MapFragmentDirections {
    fun airportBoard(code: String, direction: AirportDirection, payload: AirportPayload?): AirportBoardArgs =
        AirportBoardArgs(code, direction, payload)

    fun airportPerformance(code: String, payload: AirportPayload?): AirportPerformanceArgs =
        AirportPerformanceArgs(code, payload)

    fun airportDaylight(payload: AirportPayload): AirportDaylightArgs = AirportDaylightArgs(payload)

    /**
     * The playback id and start timestamp travel in the generated action's arguments; only its id
     * and Bundle are kept.
     */
    fun singleFlight(playbackId: String, startTimestamp: Long): MapDirections =
        ActionMapFragmentToSingleFlightPlaybackFragment(playbackId, startTimestamp)
            .let { MapDirections(it.getActionId(), it.getArguments()) }

    fun timeline(mode: TimelineMode, identifier: String, title: String): MapDirections =
        ActionMapFragmentToTimelineScreen(mode, identifier, title)
            .let { MapDirections(it.getActionId(), it.getArguments()) }

    fun infoScreen(mode: TimelineMode, identifier: String, title: String): MapDirections =
        ActionMapFragmentToInfoScreen(mode, identifier, title)
            .let { MapDirections(it.getActionId(), it.getArguments()) }

    fun purchase(upsellType: String?): MapDirections =
        ActionMapFragmentToPurchaseFragment(upsellType)
            .let { MapDirections(it.getActionId(), it.getArguments()) }

    fun webContent(url: String): MapDirections =
        ActionMapFragmentToWebContentScreen(url)
            .let { MapDirections(it.getActionId(), it.getArguments()) }

    /**
     * Unlike the actions above, this one takes the Bundle from component2() rather than
     * getArguments().
     */
    fun actionMapToMyFlightsScreen(useBackNavIcon: Boolean): MapDirections =
        ActionMapToMyFlightsScreen(useBackNavIcon).let { MapDirections(it.actionId, it.component2()) }

    /** Explore, opened on no particular section. */
    fun navigationAction(): MapDirections =
        ActionMapToExploreFragment(0).let { MapDirections(it.actionId, it.component2()) }

    /**
     * MapNavigationFragmentDirections.navigateToHome goes through here, passing 0 to the
     * onboarding action.
     */
    fun onboarding(): MapDirections =
        ActionMapToOnboardingFragment(0).let { MapDirections(it.actionId, it.component2()) }
}
