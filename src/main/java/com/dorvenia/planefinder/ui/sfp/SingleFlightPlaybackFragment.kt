/*
 * Replays one recorded flight on a map that can switch between 2D and 3D. onViewCreated fetches
 * playback data into the view model unless it is already there, builds the map, and then observes
 * view model state. uiState draws the track polyline and airport markers and fits the camera to
 * the route. playbackState moves the aircraft marker, redraws the played part of the track and
 * follows the aircraft unless the user is dragging the camera. A mode switch rebuilds the map
 * controller, recreates every marker and replays the latest states onto the new map.
 */
package com.dorvenia.planefinder.ui.sfp

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.window.layout.WindowMetricsCalculator
import app.databinding.map.FullscreenPlaybackBinding
import camera.GlobeCameraPosition
import camera.GlobeCameraUpdate
import app.camera.ZoomAltitude
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.LifecycleActionObserver
import com.dorvenia.planefinder.utils.ScreenRecordDetectionManager
import com.dorvenia.planefinder.utils.addBackPressedHandler
import com.dorvenia.planefinder.utils.launchWhenCreated as launchInViewScope
import com.dorvenia.planefinder.utils.logScreenView
import com.dorvenia.planefinder.utils.launchWhenState as repeatOnViewLifecycle
import app.auth.Feature
import geo.LatLng2
import globe.ModelState
import insets.applyInsets
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.map4.MapEventFlows as GoogleMapController
import app.map4.MapController
import app.map4.MapPolyline
import app.map4.MapType
import mapengine.defaultTilt
import maps.noFlightIds
import app.map4.toGeoBounds
import mapengine.toMapCamera
import app.map5.AirportMarker
import app.map5.SfpMarker
import app.map5.MapMarker
import app.singleflight.PlaybackFragmentArgs
import app.singleflight.SingleFlightSheetController
import app.sheet.SecureFlagObserver
import flightpath.FlightPaths.toPolyline
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.dorvenia.planefinder.ui.map.mapSettings
import com.dorvenia.planefinder.ui.map.ICON_SCALE
import com.dorvenia.planefinder.ui.map.get
import com.dorvenia.planefinder.ui.map.setIconScale

/**
 * Fragment to show Single Flight Playback
 */
class SingleFlightPlaybackFragment : Fragment() {

    /**
     * Attached in onViewCreated and given the playback id and payload on each playback tick while
     * playback runs.
     */
    lateinit var screenRecordDetectionManager: ScreenRecordDetectionManager
    /**
     * Replaced on every uiState render that has data; while playing, onPlaybackState trims its
     * points to the part already flown.
     */
    var playbackPolyline: MapPolyline? = null
    /**
     * Created on the first playback state that finds a payload, and set back to null on each mode
     * switch so it is rebuilt on the new map.
     */
    var markerAircraft: SfpMarker? = null
    var markerOriginAirport: AirportMarker? = null
    var markerDestinationAirport: AirportMarker? = null
    /**
     * Parent of the two camera-event collectors, so both can be cancelled together when the map is
     * replaced.
     */
    private var cameraEventsJob: Job? = null

    // Set while the user moves the camera, so the camera stops following the aircraft
    var userMovingCamera = false

    lateinit var viewModel: SingleFlightPlaybackViewModel
    lateinit var mainViewModel: MainActivityViewModel
    lateinit var binding: FullscreenPlaybackBinding
    /**
     * Assigned only inside the coroutine in onViewCreated once createMap returns, and reassigned
     * on every mode switch; callbacks that read it run after that first assignment.
     */
    lateinit var map: MapController
    lateinit var sheetController: SingleFlightSheetController
    lateinit var settings: SettingsDataStoreManager

    /**
     * Supplies the playback id and a start timestamp, where a value of 0 or less means no start
     * time.
     */
    val args by navArgs<PlaybackFragmentArgs>()

    /**
     * Only gesture-driven moves set the flag, so the programmatic follow moves from moveCameraTo
     * never switch following off.
     */
    val cameraMoveStartedListener: (Boolean) -> Unit = { byGesture ->
        if (byGesture) {
            userMovingCamera = true
        }
    }

    /**
     * When the camera settles, following resumes and marker sizes are refreshed for the new zoom.
     */
    val cameraIdleListener: () -> Unit = {
        userMovingCamera = false
        updateOverlayZoom()
    }

    /**
     * Snaps back to the last known aircraft coordinate; does nothing when no playback state has
     * arrived yet.
     */
    val recenterClickListener: () -> Unit = {
        userMovingCamera = false
        viewModel.playbackState.value?.let { moveCameraTo(it.coordinate) }
    }

    val closeClickListener: () -> Unit = {
        findNavController().navigateUp()
    }

    /**
     * Registered on the fragment lifecycle in onViewCreated; onDestroyView shows the bars again.
     */
    val systemBarsObserver = LifecycleActionObserver {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Read on each access because binding exists only after onCreateView and changes with each view.
     */
    val hideableViews: List<ViewGroup>
        get() = listOf(binding.floatingDrawerOverlay, binding.payloadDrawerPeekGroupSfp)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The playback view model is scoped to this fragment, while the main view model is shared
        // through the activity for auth state, errors and upsells.
        viewModel = ViewModelProvider.create(this, SingleFlightPlaybackViewModel.Factory)[SingleFlightPlaybackViewModel::class]
        mainViewModel = ViewModelProvider.create(
            requireActivity().viewModelStore,
            MainActivityViewModel.Factory
        )[MainActivityViewModel::class]

        binding = FullscreenPlaybackBinding.inflate(inflater)
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewLifecycleOwner.lifecycle.addObserver(SecureFlagObserver(this))

        binding.noAdsContainer.applyInsets { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        // Kept hidden until renderPlaybackState sees data that is loaded without an error.
        hideableViews.forEach { it.visibility = View.GONE }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val window = requireActivity().window
        // Brings back the system bars hidden by systemBarsObserver once the view goes away.
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground; nothing here restarts it on
        // resume.
        viewModel.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Single Flight Playback")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addBackPressedHandler { findNavController().navigateUp() }
        lifecycle.addObserver(systemBarsObserver)

        settings = SettingsDataStoreManager(requireContext())
        sheetController = SingleFlightSheetController(binding, this)

        screenRecordDetectionManager = ScreenRecordDetectionManager.attach(this, mainViewModel)
        // Cleared so that a recreated view builds a new aircraft marker on the new map instead of
        // keeping one bound to the old map.
        markerAircraft = null

        // Fetches only when the retained view model has no data, so recreating the view does not
        // reload. A start timestamp of 1200 is passed as 1200.0, while 0 is passed as null.
        if (viewModel.uiState.value?.data == null) {
            val startTimestamp = args.startTimestamp
            viewModel.fetchData(args.playbackId, if (startTimestamp > 0L) startTimestamp.toDouble() else null)
        }

        binding.vMapview.labelView.skipSmartCacheUpdate = true
        binding.vMapview.labelView.skipJumpMitigation = true

        // Map setup is suspending, so the observers are registered only after initMap; that way
        // every observer callback finds the map already assigned.
        launchInViewScope {
            map = createMap(if (viewModel.is3dMode.value == true) MapType.MAP_3D else MapType.MAP_2D)
            initMap()

            // New data fits the camera to the route; a mode switch re-renders with false instead.
            viewModel.uiState.observe(viewLifecycleOwner) { state ->
                renderPlaybackState(state, true)
            }
            viewModel.playbackState.observe(viewLifecycleOwner) { state ->
                onPlaybackState(state)
            }
            viewModel.controlsVisible.observe(viewLifecycleOwner) { visible ->
                sheetController.setControlsVisible(visible == true)
            }
            viewModel.sheetState.observe(viewLifecycleOwner) { state ->
                sheetController.applyState(state)
            }

            // Each auth emission replaces the globe button listener, and the captured hasGlobeMode
            // decides between toggling 3D and showing the upsell.
            repeatOnViewLifecycle(Lifecycle.State.CREATED) {
                mainViewModel.authState.collect { authState ->
                    val hasGlobeMode = authState.hasFeature(Feature.GLOBE_MODE)
                    if (PlaneFinderApplication.featureFlags.isGlobeModeEnabled()) {
                        binding.vGlobe.setOnClickListener {
                            if (hasGlobeMode) {
                                viewModel.is3dMode.value = viewModel.is3dMode.value != true
                            } else {
                                mainViewModel.showUpsell(Feature.GLOBE_MODE)
                            }
                        }
                    } else {
                        binding.vGlobe.visibility = View.GONE
                    }
                }
            }

            // LiveData also delivers the current value when the observer is registered;
            // switchMapMode returns at once when the map view already reports that mode.
            viewModel.is3dMode.observe(viewLifecycleOwner) { is3d ->
                viewLifecycleOwner.lifecycleScope.launch {
                    switchMapMode(if (is3d == true) MapType.MAP_3D else MapType.MAP_2D)
                }
            }
        }
    }

    /**
     * When a controller already exists, its camera is copied to the map view first so the new map
     * opens where the old one was. The aircraft's flight ids are passed along, or an empty set
     * when there is no aircraft marker.
     */
    suspend fun createMap(mode: MapType): MapController {
        if (::map.isInitialized) {
            binding.vMapview.setCameraPosition(map.getCameraPosition())
        }
        return binding.vMapview.createMap(
            mode,
            lifecycleScope,
            markerAircraft?.flightIds()?.toSet() ?: noFlightIds()
        )
    }

    /**
     * While switchingMapMode is true, the camera is saved, flattened if needed, and the map is
     * rebuilt; afterwards markers and states are restored and the camera is tilted for 3D.
     */
    suspend fun switchMapMode(mode: MapType) {
        if (binding.vMapview.mode == mode) return

        viewModel.switchingMapMode.value = true

        val position = map.getCameraPosition()
        val target = LatLng2(
            position.target.latitude,
            position.target.longitude,
            ZoomAltitude.altitudeForZoom(position.zoom, position.target.latitude)
        )
        // Maps the bearing into [0, 360): -90 becomes 270, 0 stays 0 and 450 becomes 90.
        val bearing = ((if (position.bearing <= 0f) position.bearing % 360f + 360f else position.bearing) % 360f).toDouble()
        val tilt = position.tilt.toDouble()

        // While the camera follows a non-animating aircraft, its orientation is left alone both
        // here and in tiltCameraFor3d.
        val keepCamera = viewModel.isFollowing.value == true && viewModel.isAnimating.value != true
        // Suspends until the 600 ms animation to the unrotated target ends, or until the view
        // lifecycle reaches DESTROYED, whichever happens first.
        if (mode == MapType.MAP_2D && !keepCamera && (bearing != 0.0 || tilt != 0.0)) {
            // Flatten the camera before the 2D map takes over
            val update = GlobeCameraUpdate.Position(GlobeCameraPosition(target))
            suspendCoroutine<Unit> { continuation ->
                val viewGoneJob = lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.currentStateFlow.first { it == Lifecycle.State.DESTROYED }
                    continuation.resume(Unit)
                }
                map.animateCamera(update, 600) {
                    // The isActive check lets only the animation callback or the destroy watcher
                    // resume the continuation, never both.
                    if (viewGoneJob.isActive) {
                        viewGoneJob.cancel()
                        continuation.resume(Unit)
                    }
                }
            }
        }

        // The view may have been destroyed while the animation was suspended; in that case only
        // the flag is cleared.
        if (view == null) {
            viewModel.switchingMapMode.value = false
            return
        }

        map = createMap(mode)
        initMap()

        // These markers belong to the old map; onPlaybackState and renderPlaybackState below
        // create them again on the new one.
        markerAircraft?.remove()
        markerOriginAirport?.remove()
        markerDestinationAirport?.remove()
        markerAircraft = null
        markerOriginAirport = null
        markerDestinationAirport = null

        viewModel.uiState.value?.let { renderPlaybackState(it, false) }
        viewModel.playbackState.value?.let { onPlaybackState(it) }

        tiltCameraFor3d(mode)

        viewModel.switchingMapMode.value = false
    }

    /**
     * In 2D only the target changes and zoom is kept. In 3D the altitude comes from the current
     * zoom at that latitude, and bearing and tilt are kept.
     */
    fun moveCameraTo(coordinate: LatLng) {
        val update = if (map.getMode() == MapType.MAP_2D) {
            GlobeCameraUpdate.LatLngTarget(coordinate.latitude, coordinate.longitude, null)
        } else {
            val zoom = map.getCameraPosition().zoom
            val target = LatLng2(
                coordinate.latitude,
                coordinate.longitude,
                ZoomAltitude.altitudeForZoom(zoom, coordinate.latitude)
            )
            GlobeCameraUpdate.Position(
                GlobeCameraPosition(
                    target,
                    map.getCameraPosition().bearing.toDouble(),
                    map.getCameraPosition().tilt.toDouble()
                )
            )
        }

        // In 3D while playing, a 16 ms animation per update smooths the motion; when paused or in
        // 2D the camera jumps.
        if (map.getMode() != MapType.MAP_2D && viewModel.paused.value != true) {
            map.animateCamera(update, 16, null)
        } else {
            map.moveCamera(update)
        }
    }

    /**
     * Runs only for 3D when the camera is not locked to a static follow; after a 100 ms pause it
     * animates to the map's default tilt over 500 ms.
     */
    suspend fun tiltCameraFor3d(mode: MapType) {
        if (mode != MapType.MAP_3D) return
        if (viewModel.isFollowing.value == true && viewModel.isAnimating.value != true) return

        delay(100)

        val position = map.getCameraPosition().toMapCamera().copy(tilt = map.defaultTilt())
        map.animateCamera(GlobeCameraUpdate.Position(position), 500, null)
    }

    fun updateOverlayZoom() {
        // Zoom-based marker sizing applies only to the 2D map.
        if (map.getMode() != MapType.MAP_2D) return
        val zoom = map.getCameraPosition().zoom
        markerAircraft?.let { applyZoomScale(it, zoom) }
        markerOriginAirport?.let { applyZoomScale(it, zoom) }
        markerDestinationAirport?.let { applyZoomScale(it, zoom) }
    }

    fun applyZoomScale(marker: MapMarker, zoom: Float) {
        // Zoom 8 or below gives compact markers, so zoom 8 is compact and zoom 8.5 is full size.
        marker.setCompact(zoom <= 8f)
        // Icons are redrawn only for markers that are already on a map.
        if (marker.isAttached) {
            marker.updateIcon()
            marker.invalidate()
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    suspend fun initMap() {
        // Bottom padding is applied only when the screen_class resource is above zero.
        val isLargeScreen = resources.getInteger(R.integer.screen_class) > 0

        map.initialize(requireContext(), settings.mapSettings.first())

        map.setPadding(
            MainActivity.windowInsets.top,
            if (isLargeScreen) MainActivity.windowInsets.bottom else 0
        )

        // Falls back to an icon scale of 0.875 when none is stored.
        map.setIconScale(settings.get(SettingsDataStoreManager.ICON_SCALE, 0.875f).first())

        (map as? GoogleMapController)?.let { controller ->
            controller.googleMap.uiSettings.isRotateGesturesEnabled = true
        }

        // These collectors run in the fragment's lifecycleScope, so they last until the fragment
        // is destroyed. Each initMap call, including every mode switch, replaces the previous pair.
        val currentMap = map
        cameraEventsJob?.cancel()
        // currentMap pins these collectors to the controller created just before, even after map
        // is reassigned by a later switch.
        cameraEventsJob = lifecycleScope.launch {
            launch {
                currentMap.cameraMoveStartedEvents.collect { byGesture -> cameraMoveStartedListener(byGesture) }
            }
            launch {
                currentMap.cameraIdleEvents.collect { cameraIdleListener() }
            }
        }
    }

    fun onPlaybackState(state: SingleFlightPlaybackViewModel.PlaybackState) {
        // The aircraft marker is built lazily, because playback state can arrive before the
        // payload.
        if (markerAircraft == null) {
            val payload = viewModel.payload.value as SFPPayload?
            if (payload != null) {
                markerAircraft?.remove()
                markerAircraft = SfpMarker(payload).also {
                    it.ignoreRange = true
                    it.addTo(map)
                }
                updateOverlayZoom()
            }
        }

        // The 2D marker and the 3D globe model are both updated, depending on which one the marker
        // has.
        markerAircraft?.let { marker ->
            val coordinate = state.coordinate
            val rotation = state.heading.toFloat()

            marker.mapMarker?.let {
                it.position = coordinate
                it.rotation = rotation
            }

            marker.globeModel?.update(
                ModelState(0).apply {
                    position = state.position
                    heading = rotation.toDouble()
                }
            )

            marker.playbackState = state

            // Following stops for as long as a user gesture moves the camera and resumes on idle.
            if (viewModel.isFollowing.value == true && !userMovingCamera) {
                moveCameraTo(coordinate)
            }
        }

        // Without a polyline or track points there is no track to redraw.
        val polyline = playbackPolyline ?: return
        if (viewModel.trackPoints().isEmpty()) return

        if (viewModel.paused.value != true) {
            // Draw the track up to the current playback time
            val passedPoints = viewModel.trackPoints().filter { it.timestamp <= state.timestamp }
            val points = if (passedPoints.isNotEmpty()) {
                passedPoints.map { it.position }
            } else {
                listOf(viewModel.trackPoints().first().position)
            }

            try {
                polyline.setPoints(points + state.position)
            } catch (e: Exception) {
                // Track update failures are ignored
            }

            // The recording detector is updated only while playback runs.
            screenRecordDetectionManager.update(args.playbackId, viewModel.payload.value as SFPPayload?)
            return
        }

        // When paused, the polyline is reset to the full track whenever its point count differs
        // from the track's.
        if (polyline.points().size != viewModel.trackPoints().size) {
            polyline.setPoints(viewModel.trackCoordinates)
        }
    }

    /**
     * Shows a spinner while loading and sends errors to the main view model. Every state that has
     * data rebuilds the polyline and airport markers; zoomToRoute also fits the camera to the
     * route.
     */
    fun renderPlaybackState(state: SingleFlightPlaybackViewModel.UIState, zoomToRoute: Boolean) {
        val error = state.error

        binding.payloadDrawerLoadingSfp.visibility = if (state.loading) View.VISIBLE else View.GONE
        hideableViews.forEach {
            it.visibility = if (!state.loading && error == null) View.VISIBLE else View.GONE
        }

        if (error != null) {
            mainViewModel.showError(error)
        }

        val payload = state.data ?: return

        playbackPolyline?.remove()
        playbackPolyline = map.addPolyline(toPolyline(viewModel.trackPoints(), map.getMode()))

        markerOriginAirport?.remove()
        markerOriginAirport = payload.originAirport?.let { AirportMarker(it) }
        markerOriginAirport?.also {
            it.ignoreRange = true
            it.addTo(map)
        }

        markerDestinationAirport?.remove()
        markerDestinationAirport = payload.destinationAirport?.let { AirportMarker(it) }
        markerDestinationAirport?.also {
            it.ignoreRange = true
            it.addTo(map)
        }

        if (!zoomToRoute) return

        // At density 2 the edge padding is 48 px and the vertical inset is 364 + 88 = 452 px, so a
        // 2000 px tall window leaves 2000 − 904 = 1096 px for the route.
        val edgePadding = (24 * Resources.getSystem().displayMetrics.density).toInt()
        val verticalInset = (182 * Resources.getSystem().displayMetrics.density).toInt() +
                (44 * Resources.getSystem().displayMetrics.density).toInt()

        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
        val width = windowMetrics.bounds.width()
        val height = windowMetrics.bounds.height() - verticalInset * 2

        val polyline = playbackPolyline
        // Bounds are built from the drawn polyline's points, and nothing is fitted when it is
        // empty.
        val routeBounds = if (polyline != null && polyline.points().isNotEmpty()) {
            val builder = LatLngBounds.builder()
            for (point in polyline.points()) {
                builder.include(LatLng(point.latitude, point.longitude))
            }
            builder.build()
        } else {
            null
        }

        if (routeBounds == null) return

        // The fit runs only when the reduced height and width are not negative and the padding is
        // less than half of each window dimension.
        if (height >= 0 && width >= 0 &&
            edgePadding < windowMetrics.bounds.height() / 2 &&
            edgePadding < windowMetrics.bounds.width() / 2
        ) {
            map.moveCamera(GlobeCameraUpdate.Bounds(routeBounds.toGeoBounds(), width, height, edgePadding))
        }

        // Keep the aircraft on screen
        val coordinate = viewModel.playbackState.value?.coordinate ?: return
        // If the visible bounds are unknown or leave out the aircraft, the camera centres on the
        // aircraft at the current zoom.
        val visibleBounds = map.state.bounds
        if (visibleBounds == null || !visibleBounds.contains(coordinate)) {
            map.moveCamera(GlobeCameraUpdate.LatLngTarget(coordinate.latitude, coordinate.longitude, null))
        }
    }
}
