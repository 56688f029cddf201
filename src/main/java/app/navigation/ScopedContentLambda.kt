package app.navigation

import com.dorvenia.planefinder.ui.timeline.TimelineMode

/** Opens the timeline in a mode for an id (flight or registration) and an optional second key. */
typealias ScopedContentLambda = (TimelineMode, String, String?) -> Unit
