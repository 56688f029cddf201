package com.dorvenia.planefinder.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.map5.MapMarker
import com.dorvenia.planefinder.utils.ConsumableEvent
import flightpath.MapState

/** Selects [marker] on the map, or clears the selection for null. */
fun MapViewModel.selectMarker(marker: MapMarker?) = onSelectMarker(marker)

/** Takes a camera state the map reported as the current camera. */
fun MapViewModel.setCameraPosition(state: MapState) = applyCameraState(state)

/** Whether the camera follows the selected aircraft. */
val MapViewModel.followAircraft: MutableLiveData<Boolean> get() = followAircraftActive

/** The selected marker, delivered once to each observer. */
fun MapViewModel.selection(): LiveData<ConsumableEvent<MapMarker?>> = selectedMarker

/** The markers on the map by id. */
val MapViewModel.markers: LinkedHashMap<String, MapMarker> get() = previousMarkerIds

/** Asks the map to move its camera by [update], with the controller's own animation. */
fun MapViewModel.moveCamera(update: app.camera.CameraUpdate) = emitCameraUpdate(update)

/** Takes the camera the map was restored to as the current one, polling for it like an idle camera. */
fun MapViewModel.onCameraRestored(state: MapState) = onCameraIdle(state)

/** Starts global playback from [timestamp] (ms since the epoch). */
fun MapViewModel.startPlayback(timestamp: Long) {
    playbackStartTimeState.value = timestamp
}

/** The map's current non-marker selection (see [MapViewModel.selectedAircraftState]). */
val MapViewModel.setting: Any? get() = selectedAircraftState.value

/** The selected marker, or null when none is selected. */
val MapViewModel.selectedLiveData: LiveData<MapMarker?> get() = selectedMarker.map { it.content }

/** A camera move began: the camera is no longer at rest. */
fun MapViewModel.onCameraMove() {
    cameraIdle = false
}

/** Whether the camera follows the selected aircraft. */
val MapViewModel.isFollowing: LiveData<Boolean> get() = followAircraftActive

/** The globe's camera came to rest at [altitude] (metres above the target). */
fun MapViewModel.updateAltitude(altitude: Double?) {
    cameraAltitude = altitude
}
