package com.dorvenia.planefinder.ui.sfp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.databinding.map.FragmentMapBaseBinding
import app.databinding.map.FullscreenPlaybackBinding
import app.map4.MapController
import app.map4.MapControllerBase
import app.map4.MapEventFlows
import app.map4.MapPolyline
import app.map4.MapType
import app.map5.MapMarker
import app.map5.SfpMarker
import app.polyline.PolylineOptions
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import com.dorvenia.planefinder.utils.DeviceOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import flightpath.MapState
import flightpath.PolylinePoint
import geo.LatLng2
import globe.ModelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import marker.Marker

// The names the single-flight playback screen calls the binding's, map's and markers' members by.

/** Inflates the single-flight playback layout and binds it. */
fun FullscreenPlaybackBinding.Companion.inflate(inflater: LayoutInflater): FullscreenPlaybackBinding =
    FullscreenPlaybackBinding(null, inflater.inflate(R.layout.fragment_single_flight_playback, null, false))

var FragmentMapBaseBinding.model: SingleFlightPlaybackViewModel?
    get() = mSfpViewModel
    set(value) = setSfpViewModel(value)

val FragmentMapBaseBinding.vMapview: PFMapView get() = mapView

/** The map controls floating over the map. */
val FragmentMapBaseBinding.floatingDrawerOverlay: ViewGroup get() = bookmarksLayout

/** The playback sheet's coordinator. */
val FragmentMapBaseBinding.payloadDrawerPeekGroupSfp: ViewGroup get() = coordinatorRoot

val FragmentMapBaseBinding.payloadDrawerLoadingSfp: ProgressBar get() = progressBar

val FragmentMapBaseBinding.noAdsContainer: FrameLayout get() = frameBottom

/** The 2D / 3D switch. */
val FragmentMapBaseBinding.vGlobe: View get() = ViewCompat.requireViewById(root, R.id.sfpGlobeButton)

/** Builds the [mode] map in this view (with the 3D models in [models]) and returns its controller once it is ready. */
suspend fun PFMapView.createMap(mode: MapType, scope: LifecycleCoroutineScope, models: Set<String>): MapController =
    awaitMap(mode, scope, models)

fun PFMapView.setCameraPosition(position: CameraPosition) {
    cameraPosition = position
}

fun MapController.getMode(): MapType = mapType

/** Each time the camera starts to move: true when a user's gesture moved it. */
val MapController.cameraMoveStartedEvents: Flow<Boolean>
    get() = if (this is MapEventFlows) {
        moveStartedFlow.map { it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE }
    } else {
        emptyFlow()
    }

/** Each time the camera comes to rest. */
val MapController.cameraIdleEvents: Flow<Any?> get() = (this as MapControllerBase).cameraIdleFlow

fun MapController.addPolyline(options: PolylineOptions): MapPolyline = createMarker(options)

/** The area the camera shows (with a margin), once known. */
val MapState.bounds: LatLngBounds? get() = extendedBounds

fun MapPolyline.points(): List<LatLng2> = getPoints()

val PolylinePoint.position: LatLng2 get() = point

fun MapMarker.addTo(map: MapController) = attach(map)

fun MapMarker.remove() = detach()

/** Kept on the map whatever the range or the poll (the home map's pinned markers). */
var MapMarker.ignoreRange: Boolean
    get() = isPinned
    set(value) {
        isPinned = value
    }

/** The compact style when zoomed out, as the home map's: the icon's scale ("scale="); `small` is the selection's. */
fun MapMarker.setCompact(compact: Boolean) = setVisible(compact)

val MapMarker.isAttached: Boolean get() = mapMarker != null || iconMarker != null

fun MapMarker.updateIcon() = ensureOptions()

fun MapMarker.invalidate() = applyUpdates()

/** The marker's model on the 3D map. */
val MapMarker.globeModel: Marker? get() = iconMarker

fun Marker.update(state: ModelState) = update(state.toIconOptions())

/** The 3D models this marker is drawn with. */
fun MapMarker.flightIds(): List<String> = listOfNotNull(iconKey)

var SfpMarker.playbackState: SingleFlightPlaybackViewModel.PlaybackState?
    get() = sfpInfo
    set(value) {
        sfpInfo = value
    }

val SFPPayload.originAirport get() = departureAirport

val SFPPayload.destinationAirport get() = arrivalAirport

fun MainActivityViewModel.showError(message: String) = showMessage(message)

val PlaneFinderApplication.Companion.featureFlags: DeviceOptions
    get() = PlaneFinderApplication.SingletonAccessors.getDeviceOptions()

fun DeviceOptions.isGlobeModeEnabled(): Boolean = is3DAvailable
