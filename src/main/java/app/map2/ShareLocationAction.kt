/*
 * Builds a link from the current camera target and zoom and hands it to shareTextSimple on the
 * fragment's context.
 */
package app.map2

import app.aircraft.AircraftManager
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.shareTextSimple

public class ShareLocationAction constructor(
    private val fragment: MapFragment,
) : Function0<Unit> {
    public override fun invoke() {
        val position = fragment.mapViewModel.currentCameraPosition
        val timeSuffix =
            if (MapFragment.hasTarget(fragment.navArgs)) "?ts=${AircraftManager.aircraftRepository.playbackTime.value}"
            else ""
        val lat = position.target.latitude
        val lon = position.target.longitude
        val zoom = position.zoom
        val url = "https://flights.example/@$lat,$lon,${zoom}z$timeSuffix"
        fragment.requireContext().shareTextSimple(text = url)
    }
}
