package mapsupport

import app.camera.AnimationType
import app.map.CameraIdleCollector
import app.map.CameraMoveStartedCollector
import app.map.MapController
import app.map.MapTappedCollector
import app.map.MarkerTappedCollector
import app.map4.CameraEvent
import app.map4.MapController3D
import kotlinx.coroutines.CoroutineScope
import geo.LatLng2
import kotlinx.coroutines.flow.callbackFlow
import marker.Marker

/*
 * What the globe reports, passed on to the 3D controller's flows as the home screen reads them
 * (the same flows the 2D map fills from the Google map's events). Each runs until its scope ends,
 * then takes its listener off the globe.
 */

/** A camera move began: its cause (1 a gesture, 2 and 3 the app) reaches the move-start flow. */
internal class LabelSyncCoroutine(
    private val map: MapController,
    private val controller: MapController3D,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callbackFlow<AnimationType> {
        CameraMoveStartedCollector(map).collect(this)
    }.collect { controller.markerTapFlow.emit(it.ordinal) }
}

/** The camera came to rest: the idle flow. */
internal class MarkerSyncCoroutine(
    private val map: MapController,
    private val controller: MapController3D,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callbackFlow<Unit> {
        CameraIdleCollector(map).collect(this)
    }.collect { controller.cameraIdleFlow.emit(it) }
}

/** A tap on the globe away from any marker: the home screen treats it as back. */
internal class OverlaySyncCoroutine(
    private val map: MapController,
    private val controller: MapController3D,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callbackFlow<LatLng2> {
        MapTappedCollector(map).collect(this)
    }.collect { controller.cameraStateFlow.emit(controller.state) }
}

/** A tap on a marker: its id (the marker's tag) selects the aircraft or airport. */
internal class ModelSyncCoroutine(
    private val map: MapController,
    private val controller: MapController3D,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callbackFlow<Marker> {
        MarkerTappedCollector(map).collect(this)
    }.collect { controller.cameraEventFlow.emit(CameraEvent(it.tag as? String)) }
}
