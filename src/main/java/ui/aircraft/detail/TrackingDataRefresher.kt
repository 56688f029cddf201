/*
 * Suspend lambda that, while tracking, writes the current time into a shared long state every ten
 * seconds. isTracking is fixed at construction, so the loop ends only through cancellation, and a
 * false value returns immediately.
 */
package ui.aircraft.detail

import com.dorvenia.planefinder.utils.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import androidx.compose.runtime.MutableLongState

internal class TrackingDataRefresher(
    private val isTracking: Boolean,
    private val trackingDataKtsAge: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The first timestamp lands after the first ten-second delay, not at start.
        while (isTracking) {
            // refresh every 10 seconds
            delay(10.seconds)

            // then we update the time
            trackingDataKtsAge.longValue = TimeUtils.now()
        }
    }
}
