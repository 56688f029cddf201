/*
 * Relays memory pressure to a Google Maps MapView: every trim level and the legacy low-memory
 * callback call onLowMemory.
 */
package app.map4

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.google.android.gms.maps.MapView

class MapMemoryCallbacks(private val mapView: MapView) : ComponentCallbacks2  {
    override fun onConfigurationChanged(config: Configuration) {}
    override fun onTrimMemory(level: Int) = mapView.onLowMemory()
    @Deprecated("Deprecated in Java") override fun onLowMemory() = mapView.onLowMemory()
}
