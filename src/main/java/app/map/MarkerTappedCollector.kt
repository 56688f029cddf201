package app.map

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class MarkerTappedCollector(private val controller: MapController) {

    suspend fun collect(scope: ProducerScope<Unit>) {

        controller.map.setOnMarkerTappedListener(MapChangeHandler(actionMutableSharedFlow = scope))
        // Suspends until the channel closes, then clears the marker listener.
        scope.awaitClose {
            controller.map.setOnMarkerTappedListener(null)
        }
    }
}
