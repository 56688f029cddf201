/*
 * Forwards an owner's resume and pause events to the 3D MapView and logs every event under the
 * 3DMap tag; all other lifecycle events are only logged.
 */
package app.map4

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.map.MapView

class GlSurfaceViewLifecycleObserver(val glSurfaceView: MapView) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        Log.d("3DMap", "event=${event.name}")
        when (event) {
            Lifecycle.Event.ON_RESUME -> glSurfaceView.onResume()
            Lifecycle.Event.ON_PAUSE -> glSurfaceView.onPause()
            else -> {}
        }
    }
}
