/*
 * Hosts either a 2D Google map or a 3D globe inside a shared label overlay, and can switch between
 * them at runtime. awaitMap builds the requested view, registers its lifecycle observer and memory
 * callbacks, waits for the map to be ready and moves its camera to the stored cameraPosition. It
 * then starts view-scoped coroutines that keep the map in step with the rest of the app, and only
 * after that tears down the other kind of view. The 2D map sits in a TouchInterceptLayout so
 * touches can be forwarded before the map consumes them.
 */
package com.dorvenia.planefinder.ui.shared.map

import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.camera.ZoomAltitude
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.ktx.awaitMap
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.utils.ResourcesManager
import com.dorvenia.planefinder.utils.viewCoroutineScope
import geo.LatLng2
import app.map.MapView as GlobeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flightpath.CountryCoordinates
import app.maplabel.LabelOverlayView
import app.map4.awaitMapCoroutine
import app.map4.cameraIdleObserverCoroutine
import app.map4.cameraMoveObserverCoroutine
import app.map4.GlSurfaceViewLifecycleObserver
import mapsupport.LabelSyncCoroutine
import app.map4.zoomObserverCoroutine
import app.map4.MapController3D
import app.map4.MapEventFlows
import app.map4.MapLifecycleObserver
import app.map4.MapMemoryCallbacks
import app.map4.MapType
import app.map4.MarkerClickConsumer
import app.map4.MarkerIdHandler
import mapsupport.MarkerSyncCoroutine
import mapsupport.ModelSyncCoroutine
import mapsupport.OverlaySyncCoroutine
import app.map4.TouchEventForwarder
import mapsupport.TouchSyncCoroutine
import app.map5.AircraftMarker
import app.http.ApiClients
import app.aircraft.PressureManager

@Suppress("SameParameterValue", "MemberVisibilityCanBePrivate")
class PFMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Set at the start of awaitMap, before the map is ready, so it names the requested type even
     * while the switch is still suspended.
     */
    var mode: MapType? = null
    /**
     * Carried between modes: the 3D branch reads it to place the globe, and the 2D branch replaces
     * it with a copy whose bearing and tilt are zero.
     */
    var cameraPosition: CameraPosition = DEFAULT_CAMERA_POSITION

    /**
     * Shared options instance; googleMapOptions overwrites the background colour on it each time a
     * 2D map is built, so the colour set here is only a starting value.
     */
    private val mapOptions = GoogleMapOptions().apply {
        backgroundColor(context.getColor(R.color.background_system))
        mapToolbarEnabled(false)
        zoomControlsEnabled(false)
        compassEnabled(false)
        rotateGesturesEnabled(false)
        tiltGesturesEnabled(false)
    }

    private var lifecycle: Lifecycle? = null
    /**
     * Both map views are inserted into this overlay at index 0, so they draw beneath any other
     * children it holds.
     */
    val labelView: LabelOverlayView = LabelOverlayView(context)
    private var mapContainer: TouchInterceptLayout? = null
    private var googleMapView: MapView? = null
    private var globeView: GlobeView? = null
    private var mapLifecycleObserver: MapLifecycleObserver? = null
    private var globeLifecycleObserver: GlSurfaceViewLifecycleObserver? = null
    private var mapComponentCallbacks: MapMemoryCallbacks? = null
    var tapDetector: GestureDetector? = null
    var labelTapListener: ((String) -> kotlin.Unit)? = null

    init {
        addView(labelView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers the 2D map's memory callbacks when the view is attached again; before any
        // 2D map exists this does nothing.
        mapComponentCallbacks?.let { context.registerComponentCallbacks(it) }
    }

    override fun onDetachedFromWindow() {
        mapComponentCallbacks?.let { context.unregisterComponentCallbacks(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Suspends until the chosen map is ready and returns the MapEventFlows for MAP_2D or the
     * MapController3D for MAP_3D, so the result type is their common supertype. In both branches
     * the new view is added before the old one is removed.
     */
    suspend fun awaitMap(mapType: MapType, owner: LifecycleCoroutineScope, observers: Set<*>) = run {
        Log.d("PFMapView", "awaitMap $mapType")
        mode = mapType

        when (mapType) {
            MapType.MAP_2D -> {
                // Create a container for touch interception
                mapContainer = TouchInterceptLayout(context, null, 0)
                googleMapView =
                    MapView(context, googleMapOptions()).also { view ->
                        mapContainer?.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                        mapContainer?.onTouch = TouchEventForwarder(this@PFMapView)
                    }
                labelView.addView(mapContainer, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                // The 2D map gets no label tap handler; only the globe branch sets one.
                labelView.onLabelTapListener = null
                val view = googleMapView!!

                // Looked up on each switch; if no owner is found, lifecycle stays null and no
                // observer is added.
                lifecycle = findViewTreeLifecycleOwner()?.lifecycle
                Log.d("GMap", "lifecycle=$lifecycle")
                mapLifecycleObserver = MapLifecycleObserver(view)
                // Callbacks from an earlier 2D map are unregistered before being replaced, so only
                // the current map receives memory events.
                mapComponentCallbacks?.let { context.unregisterComponentCallbacks(it) }
                mapComponentCallbacks = MapMemoryCallbacks(view)
                lifecycle?.addObserver(mapLifecycleObserver!!)
                // These callbacks are unregistered on detach and when switching to Globe mode.
                if (isAttachedToWindow) context.registerComponentCallbacks(mapComponentCallbacks!!)
                // Suspends until the Google map is ready; everything below needs the map handle.
                val mapHandle = googleMapView!!.awaitMap()
                mapHandle.setOnMarkerClickListener(MarkerClickConsumer())
                // The 2D camera keeps target and zoom but resets bearing and tilt to 0, and this
                // flattened copy becomes the stored position.
                cameraPosition = cameraPosition2D()
                mapHandle.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                val flows = MapEventFlows(mapHandle, labelView)
                // Sets the indoor level picker from the current zoom once, before the observers
                // start.
                applyZoomFlag(flows, mapHandle)

                // The three observers run in viewCoroutineScope and share the same flows object.
                viewCoroutineScope.launch { mapHandle.zoomObserverCoroutine(flows) }
                viewCoroutineScope.launch { mapHandle.cameraIdleObserverCoroutine(this@PFMapView, flows) }
                viewCoroutineScope.launch { mapHandle.cameraMoveObserverCoroutine(this@PFMapView, flows) }
                // The globe is removed only after the new map is ready, and is only paused, not
                // destroyed; its observer is removed so later lifecycle events no longer reach it.
                labelView.removeView(globeView)
                globeView?.let {
                    it.onPause()
                    Log.d("3DMap", "event=ON_PAUSE")
                }
                globeLifecycleObserver?.let { lifecycle?.removeObserver(it) }
                globeLifecycleObserver = null
                globeView = null
                flows

            }

            MapType.MAP_3D -> {
                globeView = GlobeView(context).also {
                    it.tag = "globe"
                    it.pressureManager = PressureManager(it)
                    it.setNetworkClient(ApiClients.baseClient)
                    labelView.addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
                labelView.onLabelTapListener = MarkerIdHandler(this)
                val view = globeView!!

                lifecycle = findViewTreeLifecycleOwner()?.lifecycle
                Log.d("3DMap", "lifecycle=$lifecycle")
                globeLifecycleObserver = GlSurfaceViewLifecycleObserver(view)
                lifecycle?.addObserver(globeLifecycleObserver!!)

                // Local copy, so every value below comes from one read of the property.
                val cameraPosition = cameraPosition
                // The globe target carries an altitude derived from the 2D zoom at the target's
                // latitude instead of a zoom level.
                val target = LatLng2(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude,
                    ZoomAltitude.altitudeForZoom(cameraPosition.zoom, cameraPosition.target.latitude)
                )
                // Normalise the bearing into [0, 360)
                val bearing = (if (cameraPosition.bearing <= 0f) cameraPosition.bearing % 360f + 360f else cameraPosition.bearing) % 360f
                // Uses the normalised bearing: -30 gives -30 % 360 + 360 = 330, 0 gives 360 % 360
                // = 0, and 400 gives 40.
                val newCameraPosition = CameraPosition2(
                    target,
                    bearing.toDouble(),
                    cameraPosition.tilt.toDouble()
                )
                // Waits for the globe to be ready at the target, then queues the full position
                // update, including bearing and tilt.
                val mapHandle = view.awaitCameraPosition(target).apply {
                    enqueueCameraUpdate(CameraUpdate.PositionUpdate(newCameraPosition))
                }
                val mapController3D = MapController3D(mapHandle, labelView)

                // Runs in the caller's scope on the main thread rather than in viewCoroutineScope;
                // only the String elements of observers are passed on, all others are dropped.
                owner.launch(Dispatchers.Main) { mapController3D.awaitMapCoroutine(owner, observers.filterIsInstance<String>().toSet()) }
                // Each sync coroutine gets the same handle and controller and runs in the view's
                // scope.
                viewCoroutineScope.launch(block = LabelSyncCoroutine(mapHandle, mapController3D))
                viewCoroutineScope.launch(block = MarkerSyncCoroutine(mapHandle, mapController3D))
                viewCoroutineScope.launch(block = TouchSyncCoroutine(mapHandle, this@PFMapView, mapController3D))
                viewCoroutineScope.launch(block = OverlaySyncCoroutine(mapHandle, mapController3D))
                viewCoroutineScope.launch(block = ModelSyncCoroutine(mapHandle, mapController3D))

                // The Google map is removed, then paused, stopped and destroyed in that order,
                // unlike the globe in the 2D branch, which is only paused.
                mapContainer?.removeView(googleMapView)
                labelView.removeView(mapContainer)
                mapContainer = null
                googleMapView?.let { view ->
                    view.onPause()
                    view.onStop()
                    view.onDestroy()
                    Log.d("GMap", "event=ON_PAUSE")
                    Log.d("GMap", "event=ON_STOP")
                    Log.d("GMap", "event=ON_DESTROY")
                }
                mapLifecycleObserver?.let { lifecycle?.removeObserver(it) }
                // Unregistered here as well as on detach, because these callbacks were built from
                // the map view that has just been destroyed.
                mapComponentCallbacks?.let { context.unregisterComponentCallbacks(it) }
                mapLifecycleObserver = null
                mapComponentCallbacks = null
                googleMapView = null
                mapController3D

            }
        }
    }

    /**
     * Used only for the 2D map: a position with bearing 90 and tilt 30 comes back with both at 0,
     * keeping target and zoom.
     */
    private fun cameraPosition2D(): CameraPosition {
        val cp = cameraPosition
        return CameraPosition(cp.target, cp.zoom, 0f, 0f)
    }

    /**
     * Replaces any earlier detector; the callback runs only on taps the GestureDetector confirms
     * as single, not on the first tap of a double tap.
     */
    fun setGoogleMapOnSingleTap(onSingleTap: (MotionEvent) -> Unit) {
        tapDetector =
            GestureDetector(context, TouchInterceptLayout.SingleTapListener { onSingleTap(it) })
    }

    fun set3DLabelOnTap(listener: (String) -> Unit) {
        labelTapListener = listener
    }

    /**
     * In dark mode, DARK and BLACK use the dark background and LIGHT the light one; outside dark
     * mode the light background is always used.
     */
    private fun googleMapOptions(): GoogleMapOptions {
        val mapSettings = AircraftMarker.settings.mapSettings
        val mapBackgroundColor =
            if (ResourcesManager.isDarkMode()) {
                when (mapSettings.darkModeColorScheme) {
                    MapColor.DARK, MapColor.BLACK -> R.color.map_background_dark
                    MapColor.LIGHT -> R.color.map_background_light
                }
            } else R.color.map_background_light
        mapOptions.backgroundColor(context.getColor(mapBackgroundColor))
        return mapOptions
    }

    companion object {
        /**
         * Built once when the companion loads: the region's coordinates at zoom 7 with bearing and
         * tilt 0.
         */
        val DEFAULT_CAMERA_POSITION: CameraPosition =
            CameraPosition(countryTarget(PlaneFinderApplication.regionCode), 7f, 0f, 0f).also {
                // Result is not used
                ZoomAltitude.altitudeForZoom(it.zoom, it.target.latitude)
            }

        /**
         * Unknown region codes fall back to the GB entry; the pair is read as latitude, then
         * longitude.
         */
        private fun countryTarget(countryCode: String): LatLng {
            val coordinates = CountryCoordinates.countryCoordinates[countryCode]
                ?: CountryCoordinates.countryCoordinates["GB"]!!
            return LatLng(coordinates.first, coordinates.second)
        }

        /** Turns the UI setting on only at or above the zoom threshold; if the zoom can't be read it stays off. */
        @JvmStatic
        fun applyZoomFlag(flows: MapEventFlows, googleMap: GoogleMap) {
            val uiSettings = googleMap.uiSettings
            // Any exception while reading the camera counts as not zoomed in, so the picker is
            // turned off.
            val zoomedIn = try {
                flows.googleMap.cameraPosition.zoom >= flows.zoomThreshold
            } catch (e: Exception) {
                false
            }
            // A RemoteException from the settings call is rethrown as the unchecked
            // RuntimeRemoteException.
            try {
                uiSettings.isIndoorLevelPickerEnabled = zoomedIn
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
