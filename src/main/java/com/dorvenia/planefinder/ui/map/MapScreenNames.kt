package com.dorvenia.planefinder.ui.map

import app.airport.Airport
import app.filters2.MarkerFilterController
import app.map5.AircraftMarker
import app.map5.AirportMarker
import app.map5.MapMarker
import app.map5.UserLocationMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.ui.shared.map.CompassButton
import com.lyft.kronos.KronosTime
import flightpath.MapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import markerfilter.MarkerVisibility

// The names the map screen uses for members the markers, camera state and settings have under other names.

/** Whether the map screen shows the marker. */
var MapMarker.isVisible: Boolean
    get() = shown
    set(value) {
        shown = value
    }

/**
 * Whether the item is the map's own fixed icon (the user's location dot) rather than an aircraft,
 * airport or receiver the user can select. (Drawn markers on the globe also hold an icon marker,
 * so [MapMarker.hasIcon] can't tell them apart.)
 */
val MapMarker.hasIcon: Boolean get() = this is UserLocationMarker

/**
 * The compact marker style used when zoomed out: the icon's scale (its bitmap drawn at three quarters, keyed "scale=").
 * It only flags the marker for a new icon; `small` stays the selection's.
 */
fun MapMarker.setCompact(compact: Boolean) = setVisible(compact)

/** Builds the marker's options (and with them its icon) afresh. */
fun MapMarker.refreshIcon() {
    markerOptions = createOptions()
}

val MapMarker.filterVisibility: MarkerVisibility get() = visibility

fun MapMarker.currentPosition(): LatLng? = position

val AircraftMarker.adshex: String get() = aircraft.adshex

val AirportMarker.code: String get() = airport.code

val Airport.isLarge: Boolean get() = isMajor
val Airport.isMedium: Boolean get() = isRegional
val Airport.position: LatLng get() = latLng

val MapState.bounds get() = extendedBounds
val MapState.cameraPosition get() = position
val MapState.visibleBounds get() = extendedBounds

/** Turns the compass to the camera's bearing and tilt. */
fun CompassButton.updateCompassRotation(position: CameraPosition) = updateRotation(position.bearing, position.tilt)

val KronosTime.millis: Long get() = posixTimeMs

fun MarkerFilterController.onMarkersChanged(reason: String) = applyFilters(reason)

/** Emits whenever a setting that changes how markers are drawn changes. */
fun SettingsDataStoreManager.refreshTickFlow(): Flow<Any> =
    combine(listOf<Flow<Any>>(getMarkerStyleFlow(), getAirportCodeTypeFlow(), getLabelLogoFlow(), getAltitudeUnitFlow(), getSpeedUnitFlow())) { values -> values.toList() }

/** Where the marker is, for moving the camera to it. */
val MapMarker.location: LatLng get() = position

/** A deep-linked aircraft is selected only while the server still tracks it. */
val AircraftMarker.hasTrace: Boolean get() = !aircraft.isExpired()

/** Draws the aircraft's trail again on [map] (after the map was switched), keeping its points. */
fun AircraftMarker.redraw(map: app.map4.MapController, points: List<flightpath.PolylinePoint>?) = setPoints(map, points)
