/*
 * Points the map's marker-tap listener at a MapChangeHandler feeding the producer scope, and runs
 * MarkerCallback(0, controller) when the channel closes.
 */
package app.map

import kotlinx.coroutines.channels.ProducerScope
import marker.Marker
import kotlinx.coroutines.channels.awaitClose

class MarkerTappedCollector(private val controller: MapController) {

    suspend fun collect(scope: ProducerScope<Marker>) {

        controller.map.onMarkerTappedListener = MapChangeHandler(scope)::invoke
        scope.awaitClose(MarkerCallback(0, controller)::invoke)
    }
}
