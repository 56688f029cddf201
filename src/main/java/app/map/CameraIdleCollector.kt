package app.map

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CameraIdleCollector(
    private val owner: MapController
) {
    // Forwards camera idle events into the channel until it is closed.
    suspend fun collect(collector: ProducerScope<Unit>) {
        // Installed before suspending; awaitClose runs the reset only once the channel closes or
        // is cancelled.
        owner.map.camera.onCancelled = MapAction(0, collector)::invoke
        val restore = ResetCallback(0, owner)
        collector.awaitClose(restore::invoke)
    }
}
