/*
 * Holds the timeline mode, identifier and title for navigating from the board to the timeline
 * screen, plus that action's id.
 */
package app.airport.board

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.timeline.TimelineMode

data class TimelineAction(
    val mode: TimelineMode,
    val identifier: String,
    val title: String
) {
    val actionId: Int = R.id.action_airportBoardScreen_to_timelineScreen

    override fun toString(): String =
        "ActionAirportBoardScreenToTimelineScreen(mode=$mode, identifier=$identifier, title=$title)"
}
