package app.map4

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.map.MapView

class MapMemoryCallbacks(private val mapView: MapView) : ComponentCallbacks2  {
    override fun onConfigurationChanged(config: Configuration) {}
    /**
     * Every trim level, including the mild ones, is treated as low memory.
     */
    override fun onTrimMemory(level: Int) = mapView.onLowMemory()
    @mo.a_2 override fun onLowMemory() = mapView.onLowMemory()
}
