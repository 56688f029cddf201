/*
 * Passes the follow flag to the selected marker's projection update on the map controller, and
 * does nothing unless an aircraft marker is selected.
 */
package app.map2

import app.map5.AircraftMarker
import com.dorvenia.planefinder.ui.map.MapFragment

class MapControllerToggle(
    private val fragment: MapFragment
) : Function1<Boolean, Unit> {

    override fun invoke(following: Boolean) {
        (fragment.mapViewModel.getSelectedMarker() as? AircraftMarker)?.let { aircraft ->
            aircraft.updateProjection(fragment.mapController, following)
        }
    }

}
