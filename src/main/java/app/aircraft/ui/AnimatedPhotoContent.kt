/*
 * Fills an AnimatedVisibility content slot and ignores its scope: a null flight emits nothing;
 * otherwise AircraftTitleRow gets the payload and the non-null flight.
 */
package app.aircraft.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.aircraft.Aircraft
import com.dorvenia.planefinder.api.models.AircraftPayload

/** Shows the aircraft title once flight data is available. */
class AnimatedPhotoContent(private val flight: Aircraft?, private val aircraft: AircraftPayload) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        flight?.let {
            AircraftTitleRow(aircraft, it)
        }
    }
}
