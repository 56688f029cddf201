/*
 * Forwards each camera move event from the map into the producer channel, and when the channel
 * closes it runs a FlightCallback built from 0 and the map controller.
 */
package app.map

import app.camera.CameraPosition2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CameraMoveEventsCollector(private val mapControl: MapController){

    suspend fun collect(scope: ProducerScope<CameraPosition2>) {
        with(mapControl.map){
            camera.moveEvents = { scope.trySend(it) }
            scope.awaitClose(FlightCallback(0, mapControl)::invoke)
        }
    }
}
