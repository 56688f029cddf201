package airport.ui

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.api.models.AirportPayload
import kotlinx.coroutines.delay

/**
 * Each second, update the local time of the airport displayed by the screen.
 */
suspend fun AirportTimeUpdater(
    payload: AirportPayload,
    time: MutableState<String>,
) {
    // Runs until the calling coroutine is cancelled, which delay observes.
    while (true) {
        time.value = formatLocalTime(payload)
        delay(1000)
    }
}
