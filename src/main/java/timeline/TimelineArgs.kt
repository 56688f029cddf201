/*
 * Names what a timeline screen shows: mode, identifier and title.
 */
package timeline

import com.dorvenia.planefinder.ui.timeline.TimelineMode

data class TimelineArgs(val mode: TimelineMode, val identifier: String, val title: String)
