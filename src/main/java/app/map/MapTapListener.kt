/*
 * Turns single taps on the map into posted callbacks. A tap on a marker posts a marker callback.
 * Otherwise a ray is cast from the camera through the tap point, and any globe hit is handed on as
 * a surface position.
 */
package app.map

import android.util.Log
import android.view.MotionEvent
import com.mapbox.android.gestures.StandardGestureDetector
import geo.LatLng2
import geo.math.Vector2
import kotlin.jvm.internal.Ref

class MapTapListener(val map: MapView) : StandardGestureDetector.SimpleStandardOnGestureListener() {

    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val point = Vector2(event.x, event.y)
        val marker = map.markerManager.markerAtWindow(point)

        if (marker == null){
            val ray = map.camera.rayFromWindow(point)
            // The element stays null when the ray misses the globe, so ViewCallback is still
            // posted but receives an empty holder.
            val collector = Ref.ObjectRef<LatLng2>()

            //globe intersection
            val intersection = map.camera.intersectGlobe(ray)

            if (intersection != null) {
                val g = map.projection.toLatLng(intersection).copy(altitude = 0.0)
                collector.element = g
                // The altitude is pinned to the surface.
            }

            val viewCb = ViewCallback(map, collector)
            map.postCallback(viewCb)
        }
        else {
            val cb = CallbackInvoker(0, map, marker)
            map.postCallback(cb::invoke)

        }
        // The tap is reported as not consumed even though a callback was posted.
        return false
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        Log.d("gestures", "onDoubleTap:x=" + event.x + ",y=" + event.y)
        return true

    }

    override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }
}
