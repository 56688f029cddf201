package airport.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * The app bar's title, faded in once [visible] (the header has scrolled away): the compiled
 * AirportAnimatedContent, the airport's code and "Overview".
 */
@Composable
fun AirportTitle(payload: AirportPayload, visible: Boolean) {
    AirportAnimatedContent(payload, visible).invoke(currentComposer, 0)
}
