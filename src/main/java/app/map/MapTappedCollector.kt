package app.map

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class MapTappedCollector(private val controller: MapController) {

    suspend fun collect(scope: ProducerScope<Unit>) {

        controller.map.setOnMapTappedListener(MapFocusHandler(actionMutableSharedFlow = scope))
        // Suspends until the channel closes, then clears the tap listener.
        scope.awaitClose {
            controller.map.setOnMapTappedListener(null)
        }
    }
}
