/*
 * Passes a tapped label's id to the map view's labelTapListener, or does nothing when none is set.
 */
package app.map4

import com.dorvenia.planefinder.ui.shared.map.PFMapView

class MarkerIdHandler(private val mapView: PFMapView) : (String) -> Unit {
    override fun invoke(id: String) {
        mapView.labelTapListener?.invoke(id)
    }
}
