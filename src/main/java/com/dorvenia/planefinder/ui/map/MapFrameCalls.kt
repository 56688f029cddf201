package com.dorvenia.planefinder.ui.map

import app.aircraft.AircraftManager
import app.aircraft.GlobalPlaybackManager
import app.map5.AircraftMarker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The names the map's frame loop calls markers, marker data and the playback clock by.

/** Markers kept on the map by a refresh (already drawn, with new data). */
val MapViewModel.AirportMarkerData.retained: Set<app.map5.AirportMarker> get() = updated
val MapViewModel.AircraftMarkerData.retained: Set<AircraftMarker> get() = updated

/** An aircraft marker that is drawn on a map. */
val AircraftMarker.active: Boolean get() = mapMarker != null || hasIcon()

/** The playback clock's position (seconds since the epoch). */
val GlobalPlaybackManager.cameraPosition: StateFlow<Double> get() = current

/** True while the user drags the playback time. */
val GlobalPlaybackManager.isCameraMoving: StateFlow<Boolean> get() = isUserTracking

/** The map's zoom when it last came to rest. */
val GlobalPlaybackManager.zoom: StateFlow<Float>
    get() = MutableStateFlow(AircraftManager.mapState.position?.zoom ?: 0f)

/** Waits [timeMillis] ms (the device options give the batch pause as an Int). */
suspend fun delay(timeMillis: Int) = kotlinx.coroutines.delay(timeMillis.toLong())
