package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorvenia.planefinder.utils.ScreenViewTracker

/**
 * Reports a view of the screen [name] once when entering the composition.
 */
@Composable
fun trackScreenView(name: String) {
    // Reported once per entry into the composition; a changed name does not report again.
    LaunchedEffect(Unit) { ScreenViewTracker.trackScreen(name) }
}

/** Screen reporting as the purchase screens call it. */
object ScreenHelper {
    /** Reports a view of [screenName] once when entering the composition. */
    @Composable
    fun TrackScreen(screenName: String) = trackScreenView(screenName)
}
