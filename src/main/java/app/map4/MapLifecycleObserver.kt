/*
 * Drives a Google Maps MapView from a lifecycle owner, mapping each create-to-destroy event onto
 * the view method of the same name and logging it under the GMap tag. ON_CREATE passes a fresh
 * empty Bundle, so no saved state is restored.
 */
package app.map4

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.utils.simulateTap

class MapLifecycleObserver(private val mapView: MapView) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        Log.d("GMap", "event=${event.name}")
        when (event) {
            Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
            Lifecycle.Event.ON_START -> mapView.onStart()
            Lifecycle.Event.ON_RESUME -> {
                mapView.onResume()
                // A simulated tap is sent on resume only when the preferred renderer is LATEST.
                if (PlaneFinderApplication.Companion.preferredMode == MapsInitializer.Renderer.LATEST)
                    mapView.simulateTap()
            }
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> throw IllegalStateException()
        }
    }
}
