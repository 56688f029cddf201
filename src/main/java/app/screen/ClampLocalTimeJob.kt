/*
 * Suspend function object that pulls a selected moment back inside [minEpochSeconds,
 * maxEpochSeconds]. It writes only the time of day of the violated bound, worked out at the fixed
 * zoneOffset, into the local-time state. A selection already in range leaves the state untouched.
 */
package app.screen

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope

internal class ClampLocalTimeJob(
    private val selectedEpochSeconds: Long,
    private val maxEpochSeconds: Long,
    private val zoneOffset: ZoneOffset,
    private val minEpochSeconds: Long,
    private val localTimeState: MutableState<LocalTime>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The max check comes first, so if min is greater than max, a selection above max still
        // snaps to max.
        if (selectedEpochSeconds > maxEpochSeconds) {
            val newTime = LocalDateTime.ofEpochSecond(
                maxEpochSeconds,
                0,
                zoneOffset
            ).toLocalTime()
            localTimeState.value = newTime
            return
        }
        if (selectedEpochSeconds < minEpochSeconds) {
            val newTime = LocalDateTime.ofEpochSecond(
                minEpochSeconds,
                0,
                zoneOffset
            ).toLocalTime()
            localTimeState.value = newTime
        }
    }
}
