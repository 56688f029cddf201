/*
 * Turns a map touch into a marker selection or a back action. The touch point is projected to a
 * map position and the nearest recorded marker is found; it is a hit only when closer than the
 * visible diagonal divided by a density-based threshold, otherwise the fragment treats the tap as
 * a back press.
 */
package app.map2

import android.graphics.Point
import android.view.MotionEvent
import app.map4.MapEventFlows
import app.map5.AirportMarker
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapFragment
import geo.GeoUtils

class MapTapHandler(private val fragment: MapFragment) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        if (!fragment.isAdded) {
            return
        }

        val controller = fragment.googleMapController ?: return
        val projectionController = controller as? MapEventFlows ?: return
        val projection = projectionController.googleMap.projection
        val position = projection.fromScreenLocation(Point(event.x.toInt(), event.y.toInt()))
        // Example: screen_class 1 gives 60; with a visible diagonal of 12000 the hit radius is
        // 200, or 300 for an airport marker whose threshold is 40.
        val screenDensity = fragment.resources.getInteger(R.integer.screen_class) * 20 + 40
        val overlays = fragment.mapViewModel.previousMarkerIds.values
        val bounds = projection.visibleRegion.latLngBounds
        val visibleRange = GeoUtils.distance(bounds.northeast, bounds.southwest)
        // Markers without a position rank last; an empty set, or one where no marker has a
        // position, yields no hit.
        val closest = overlays.minByOrNull { marker ->
            marker.latLng?.let { GeoUtils.distance(position, it) } ?: Double.MAX_VALUE
        }
        // The nearest marker counts as tapped when it lies within a fraction of the visible diagonal
        val hit = closest?.takeIf { nearest ->
            val threshold = if (nearest is AirportMarker) screenDensity - 20 else screenDensity
            val distance = nearest.latLng?.let { GeoUtils.distance(position, it) } ?: Double.MAX_VALUE
            distance < visibleRange / threshold
        }

        if (hit != null) {
            fragment.selectItem(hit)
        } else {
            fragment.onBackPressedInMap()
        }
    }

    /** A tap on a marker's label on the 3D globe selects that marker. */
    fun sheet(markerId: String) {
        if (!fragment.isAdded) return
        fragment.mapViewModel.previousMarkerIds[markerId]?.let { fragment.selectItem(it) }
    }
}
