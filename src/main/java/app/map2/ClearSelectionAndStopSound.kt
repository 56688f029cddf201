/*
 * Reacts to a one-shot marker-selection event. A null marker resets the marker sheet and the
 * controls, and a non-null one refreshes the controls and opens that marker in the sheet. The
 * seasonal player is then started for sleigh aircraft and stopped and released for anything else.
 */
package app.map2

import app.map5.AircraftMarker
import app.map5.MapMarker
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.ConsumableEvent

class ClearSelectionAndStopSound(
    private val fragment: MapFragment
) : Function1<ConsumableEvent<MapMarker?>, Unit> {

    override fun invoke(data: ConsumableEvent<MapMarker?>) {
        data.consume { marker ->

            if (marker == null) {
                fragment.markerSheet.onStart()
                fragment.controls.signIn()
            }
            else {
                fragment.controls.refresh()
                fragment.markerSheet.onSelect(marker)
            }

            val aircraft = marker as? AircraftMarker
            if (aircraft != null && aircraft.isSleigh()) {
                fragment.playSeasonalMusic(true)
            }
            else {
                // release runs even if stop throws, and playbackPosition is reset only when
                // neither call throws.
                try {
                    try {
                        fragment.santaPlayer?.stop()
                    } finally {
                        fragment.santaPlayer?.release()
                    }
                    fragment.playbackPosition = 0
                } catch (e: IllegalStateException) {
                    // The player was in a state that does not allow stopping it
                }
            }
        }
    }

}
