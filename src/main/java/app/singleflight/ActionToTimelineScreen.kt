/*
 * Navigation action data for the timeline screen, carrying mode, identifier and title with a fixed
 * action id.
 */
package app.singleflight

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.timeline.TimelineMode

public data class ActionToTimelineScreen(
    public val mode: TimelineMode,
    public val identifier: String,
    public val title: String,
) {
    /**
     * Declared outside the constructor, so data-class equality ignores it.
     */
    val actionId: Int = R.id.action_singleFlightPlaybackFragment_to_timelineScreen

    override fun toString(): String =
        "ActionSingleFlightPlaybackFragmentToTimelineScreen(mode=$mode, identifier=$identifier, title=$title)"
}
