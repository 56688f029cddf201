package com.dorvenia.planefinder.ui.map

import androidx.lifecycle.LifecycleCoroutineScope
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.map4.MapController
import app.map4.MapType
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import flightpath.MapState
import geo.LatLng2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapengine.MapControllerConfig

// The names the map screen calls the map view's and controller's members by.

/** Builds the [type] map in this view and returns its controller once the map is ready. */
suspend fun PFMapView.createController(
    type: MapType,
    scope: LifecycleCoroutineScope,
    config: MapControllerConfig
): MapController = awaitMap(type, scope, config.models)

/** The map's state each time its camera comes to rest. */
val MapController.cameraStates: Flow<MapState> get() = cameraIdleFlow.map { state }

private const val ORBIT_QUARTER_MS = 2500

/** Circles the camera once round [target] at [tilt], a quarter turn at a time. */
fun MapController.orbit(target: LatLng2, tilt: Double) {
    fun turn(quarter: Int) {
        if (quarter > 4) return
        val camera = CameraPosition2(target, quarter * 90.0 % 360.0, tilt)
        animateCamera(CameraUpdate.PositionUpdate(camera), ORBIT_QUARTER_MS) { turn(quarter + 1) }
    }
    turn(1)
}

private const val LABEL_WIDTH_DP = 300
private const val LABEL_HEIGHT_DP = 96

/** Sizes the labels drawn beside the markers by the user's icon scale (1 is the default size). */
fun MapController.setIconScale(scale: Float) {
    labelOverlay.setMaxLabelWidthDp((LABEL_WIDTH_DP * scale).toInt())
    labelOverlay.setMaxLabelHeightDp((LABEL_HEIGHT_DP * scale).toInt())
}

/** Moves the camera to the latLonZoom argument, if one is still pending. */
fun MapFragment.applyCameraArguments() {
    applyLatLonZoomArgument()
}
