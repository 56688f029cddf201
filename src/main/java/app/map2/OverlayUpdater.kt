/*
 * Applies new overlay points to the selected aircraft marker and, if a flight was pinned, runs
 * PickerItem in a coroutine tied to the view lifecycle. The pinned flag is cleared on every call,
 * whether or not an aircraft is selected.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment
import app.map5.AircraftMarker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OverlayUpdater(
    private val fragment: MapFragment
): Function1<List<Overlay>, Unit> {

    override fun invoke(overlays: List<Overlay>) {
        val selected = fragment.mapViewModel.selected
        if (selected is AircraftMarker) {
            selected.setPoints(fragment.mapController, overlays)

            if (fragment.flightPinned) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    PickerItem(fragment)()
                }
            }
        }
        fragment.flightPinned = false
    }
}
