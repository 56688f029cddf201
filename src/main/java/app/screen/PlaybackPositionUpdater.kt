/*
 * Loops until its coroutine is cancelled. Every 250 ms it advances the current aircraft's
 * interpolated position and writes that aircraft's flight progress into a float state.
 */
package app.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.aircraft.Aircraft
import com.dorvenia.planefinder.api.models.AircraftPayload
import kotlinx.coroutines.delay

internal suspend fun PlaybackPositionUpdater(
    aircraftPayload: AircraftPayload?,
    aircraftState: MutableState<Aircraft?>,
    altitudeState: MutableFloatState,
) {
    while (true) {
        aircraftState.value?.updateInterpolatedPosition()
        // The aircraft is re-read on every tick, so a replaced aircraft is picked up. A null
        // payload, or a null progress, writes 0f.
        altitudeState.floatValue = aircraftPayload?.flightProgress(aircraftState.value)?.toFloat() ?: 0f
        delay(250L)
    }
}
