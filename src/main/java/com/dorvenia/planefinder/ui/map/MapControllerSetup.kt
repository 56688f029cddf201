/*
 * Connects a map controller's event flows to the map fragment, starting each collector in its own
 * coroutine in the given scope, so setUp returns once they are launched and they run as long as
 * that scope. Marker taps can pause the annotator and report camera moves. Idle events level a
 * tilted, zoomed-out 2D camera or else refresh the compass, bounds and frame. Clicks re-rotate the
 * compass, and 3D controllers also forward camera-state and item-selection events.
 */
package com.dorvenia.planefinder.ui.map

import app.aircraft.AircraftRegistry
import app.airport.AirportRepository
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import app.camera.ZoomAltitude
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.PlaneFinderApplication
import geo.LatLng2
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.map4.MapController
import app.map4.MapEventFlows as MapController2D
import app.map4.MapController3D
import app.map4.MapType
import app.map5.MapMarker
import app.map2.CameraTargetClickListener

class MapControllerSetup(
    private val mapMode: MapType,
    private val fragment: MapFragment,
    private val controller: MapController,
    private val restorePosition: Boolean
) {
    suspend fun setUp(scope: CoroutineScope) {
        // Computed once and captured by the collector below, so later option changes are not seen.
        // It is true only in 2D mode, with no navigation target or with the pause option set.
        val deviceIsFlat =
            mapMode == MapType.MAP_2D && (!MapFragment.hasTarget(fragment.navArgs) || PlaneFinderApplication.deviceOptions.playbackPauseMovementDuringGesture)

        scope.launch {
            controller.markerTapFlow.collect { markerId ->
                if (markerId == 1) {
                    if (deviceIsFlat) {
                        fragment.annotator.pause()
                    }
                }
                fragment.mapViewModel.onCameraMove()
            }
        }
        scope.launch {
            controller.cameraIdleFlow.collect {
                val currentController = controller
                if (currentController is MapController2D) {
                    // A null following state does not equal false, so it skips the levelling.
                    if (fragment.mapViewModel.isFollowing.value == false) {
                        // Example: with zoom 5.5 and tilt 30 the camera animates to tilt 0 and
                        // bearing 0 at the same target. Zoom 7.0 or tilt 0 falls through to the
                        // normal idle handling.
                        if (currentController.cameraPosition.zoom < 7.0f && currentController.cameraPosition.tilt != 0.0f) {
                            val camera2 = currentController.cameraPosition
                            val target = camera2.target
                            // Altitude is derived from the zoom level at the target latitude
                            currentController.animateCamera(CameraUpdate.PositionUpdate(
                                CameraPosition2(
                                    LatLng2(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(camera2.zoom, target.latitude)),
                                    0.0,
                                    0.0)),
                                200,
                                null
                            )
                            // Ends handling of this emission only; the flow keeps being collected,
                            // and the compass, bounds and frame steps are skipped.
                            return@collect
                        }
                    }
                }
                if (currentController is MapController3D) {
                    fragment.mapViewModel.updateAltitude(currentController.map.getPosition().target.altitude)
                }
                fragment.binding.compassButton.updateCompassRotation(controller.cameraPosition)
                // When reading the bounds throws IllegalStateException, it is reported with a
                // breadcrumb and the bounds become null. The view-model and user-location updates
                // are then skipped, but a frame is still scheduled.
                val latLngBounds: LatLngBounds? = try {
                    controller.getState().visibleBounds
                } catch (e: IllegalStateException) {
                    val metadata = HashMap<String, Any>()
                    // Only 3D controllers can describe their camera; other controllers log an
                    // empty string.
                    metadata["map internalState"] = if (currentController is MapController3D) currentController.map.describeCamera() else ""
                    Bugsnag.leaveBreadcrumb("3D bounds", metadata, BreadcrumbType.PROCESS)
                    Bugsnag.notify(e)
                    e.printStackTrace()
                    null
                }
                if (latLngBounds != null) {
                    fragment.mapViewModel.onCameraIdle(controller.getState())
                    fragment.userLocation.checkUserLocationOnBounds(latLngBounds)
                }
                fragment.annotator.scheduleFrame()
            }
        }

        val compass = fragment.binding.compassButton
        // When a position is being restored, the first compass rotation is left to the later idle
        // event.
        if (!restorePosition) {
            compass.updateCompassRotation(controller.cameraPosition)
        }
        if (!compass.isEnabled) {
            compass.isEnabled = true
        }
        compass.setOnClickListener(CameraTargetClickListener(fragment, controller))
        scope.launch {
            controller.mapClickFlow.collect {
                fragment.binding.compassButton.updateCompassRotation(controller.cameraPosition)
            }
        }

        if (controller is MapController3D) {
            val c3 = controller as MapController3D
            scope.launch {
                c3.cameraStateFlow.collect {
                    // Every camera-state emission triggers this, whatever its value.
                    fragment.onBackPressedInMap()
                }
            }
            scope.launch {
                c3.cameraEventFlow.collect { selectedEvent ->
                    val hex: String? = selectedEvent.itemId
                    val selected: MapMarker? = if (hex != null) {
                        // The item id is tried as an aircraft first, then as an airport; if
                        // neither matches, nothing is selected.
                        AircraftRegistry.find(hex) ?: AirportRepository.findAirport(hex)
                    } else { null }
                    if (selected != null) {
                        fragment.selectItem(selected)
                    }
                }
            }
        }
    }
}
