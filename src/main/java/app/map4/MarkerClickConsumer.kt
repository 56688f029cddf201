/*
 * A marker click listener that returns true for every click, so the map treats each click as
 * handled.
 */
package app.map4

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerClickConsumer : GoogleMap.OnMarkerClickListener {
    /**
     * consume marker clicks
     */
    override fun onMarkerClick(marker: Marker) = true
}
