package components

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/** The app's shared screen transitions in nested compose navigation (alert search screens slide over the editor). */
object NavTransitions {
    /** The screen under a search fades out as the search slides in. */
    val searchExit: ExitTransition get() = fadeOut()

    /** A search closed with back slides out to the end. */
    val searchPopExit: ExitTransition get() = slideOutHorizontally { width -> width } + fadeOut()

    /** A screen opened from the alert editor slides in from the end. */
    val alertDetail: EnterTransition get() = slideInHorizontally { width -> width }
}
