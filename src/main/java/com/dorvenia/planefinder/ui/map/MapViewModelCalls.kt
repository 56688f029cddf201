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

/** Whether coverage markers are shown, as the marker sheet's buttons observe it. */
val MapViewModel.showCoverageLive: LiveData<Boolean> get() = getShowCoverageLive()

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
