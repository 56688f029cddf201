/*
 * Points the map's tap listener at a MapFocusHandler feeding the producer scope, and clears that
 * listener once the channel closes.
 */
package app.map

import geo.LatLng2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class MapTappedCollector(private val controller: MapController) {

    suspend fun collect(scope: ProducerScope<LatLng2>) {

        controller.map.onMapTappedListener = MapFocusHandler(scope)::invoke
        scope.awaitClose {
            controller.map.onMapTappedListener = null
        }
    }
}
