/*
 * Bridges the SDK map-ready callback to a coroutine by resuming the stored continuation with the
 * ready GoogleMap.
 */
package app.map4

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MapReadyContinuation(private val continuation: Continuation<GoogleMap>) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
