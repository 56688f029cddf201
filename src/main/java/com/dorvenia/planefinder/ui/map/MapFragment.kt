/*
 * Runs the aircraft map screen in two modes, chosen once by whether the playbackModeTimestamp
 * argument is set: a home layout or a playback layout. onCreateView inflates the layout and the
 * tap handlers, and onViewCreated builds the helpers. A CREATED-state coroutine then creates the
 * map controller, places the camera and wires the flows and LiveData that drive the marker sheet,
 * the frame loop and search. Deep link and position arguments are read from the fragment arguments
 * merged with the shared companion savedArguments, and are removed once used. The camera is held
 * in mapViewModel.currentCameraPosition and, across a pause, in the companion savedCameraPosition;
 * setMapMode swaps the controller for a new one.
 */
package com.dorvenia.planefinder.ui.map

import app.aircraft.AircraftManager
import aircraft.AircraftSearch
import app.airport.AirportRepository
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import app.map2.MapFragmentDirections
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.SessionState
import app.auth.Feature
import app.ui.filters2.FilterDetailScreenArgs
import databinding.FragmentMapHomeBinding
import app.databinding.map.FragmentMapPlaybackBinding
import bookmarks.BookmarksDataStoreManager
import app.camera.CameraUpdate
import app.camera.CameraPosition2
import com.bugsnag.android.Bugsnag
import app.camera.ZoomAltitude
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import com.dorvenia.planefinder.utils.PermissionResultCallback
import com.dorvenia.planefinder.utils.ScreenViewTracker
import com.dorvenia.planefinder.utils.ShareActionObserver
import com.dorvenia.planefinder.utils.launchWhenCreated as collectWithViewLifecycle
import com.dorvenia.planefinder.utils.hasLocationPermission
import com.dorvenia.planefinder.utils.launchWhenState as launchWithViewLifecycle
import com.dorvenia.planefinder.utils.observeNavResult
import app.map2.FollowerToggle
import app.map2.ClearSelectionAndStopSound
import app.map2.MarkerKeyParser
import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.utils.launchWhenState as repeatWithViewLifecycle
import geo.LatLng2 as LatLngAlt
import ui.home.marker.HomeMarkerSheetManager
import mapscreen.HomeControlsManager
import auth.attach
import purchase.TimelineAction
import androidx.navigation.fragment.findNavController
import intro.PlaybackScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.map4.MapController
import mapengine.MapControllerConfig
import app.map4.MapType
import mapengine.defaultTilt
import mapengine.toMapCamera
import auth.BaseControlsManager
import auth.MapBinding
import auth.MapButtonsController
import auth.refresh
import auth.setup
import app.map2.MapNavigationFragment
import app.map2.IntentDialogClickListener
import app.map2.LocateButtonListener
import app.map2.MapFragmentSearchCallback
import app.map2.MapFragmentSelectCallback
import app.map2.NoOpDialogClickListener
import app.map2.SantaLoopCompletionListener
import mapui.ShortcutHandler
import app.map2.MapTapHandler
import app.map2.MapFragmentFlowCollector
import app.map2.ShareLocationAction
import com.dorvenia.planefinder.ui.map.MapFragmentArgs
import app.map2.MapSearchController
import app.search.SearchViewModel
import app.map2.UserLocationTracker
import app.map5.AircraftMarker
import app.map5.AirportMarker
import app.map5.ReceiverMarker
import app.map5.MapMarker
import app.onboarding.OnboardingController
import mapsheet.AircraftSheet
import playback.PlaybackControlsManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Many helpers take this fragment and reach back into its public fields, so the lateinit fields
 * below must be set in onCreateView or onViewCreated before those helpers run.
 */
class MapFragment : MapNavigationFragment() {
    /**
     * Set in onCreateView and wraps either the home or the playback layout; everything that
     * touches the map view goes through it.
     */
    lateinit var binding: MapBinding
    val mapViewModel: MapViewModel by viewModels()
    /**
     * Its results feed search.showResults, and clearMapState detaches its loading state along with
     * the markers.
     */
    val aircraftViewModel: SearchViewModel by viewModels { SearchViewModel.FACTORY }

    /**
     * Parsed once on first use and then cached, so isPlaybackMode(navArgs) keeps its answer after
     * clearArgumentKeys removes keys; handleDeepLinks and applyLatLonZoomArgument parse the bundle
     * again instead.
     */
    val navArgs: MapFragmentArgs by lazy { MapFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Taken from the activity's ViewModelStore, so it is shared with the activity; its
     * sessionStore drives the launch checks and its newIntents drive deep links.
     */
    lateinit var activityViewModel: MainActivityViewModel

    /**
     * Created by playSeasonalMusic and stopped and released in onPause, which also resets
     * playbackPosition to 0.
     */
    @JvmField var santaPlayer: MediaPlayer? = null
    @JvmField var playbackPosition = 0

    /**
     * Created in onViewCreated; it supplies the map type, icon scale, location switch, map style
     * and last location that setup reads.
     */
    lateinit var settings: SettingsDataStoreManager
    /**
     * Used by jumpToPlace to look up a place id that matches no marker.
     */
    lateinit var locationHelper: BookmarksDataStoreManager

    /**
     * Built in onCreateView with mapViewModel; each AircraftManager.aircraftUpdates emission is
     * passed to its update.
     */
    lateinit var viewBinder: MapFrameController
    /** The frame loop that moves the markers, under the name the map's collectors use. */
    val annotator: MapFrameController get() = viewBinder
    /**
     * Called from the map view's single-tap and 3D label tap callbacks registered in onCreateView.
     */
    lateinit var clickHandler: MapTapHandler
    /**
     * HomeControlsManager or PlaybackControlsManager, by mode; it is attached again to each new
     * controller, and onMapTap toggles it outside playback.
     */
    lateinit var controls: BaseControlsManager
    /**
     * Built from the current mapController, so it is rebuilt each time the controller is replaced.
     */
    lateinit var userLocation: UserLocationTracker
    /**
     * Enabled only for the 3D map, and refreshed on every selection change.
     */
    lateinit var markerSheet: MapButtonsController
    lateinit var bookmarks: OnboardingController
    /**
     * Built with a callback to selectItem; onResume calls its refreshUsage when a session has no
     * session key.
     */
    lateinit var search: MapSearchController
    /** The launcher shortcuts (actionName argument), run by LocationPermissionCollection. */
    val shortcuts by lazy { ShortcutHandler(this) }
    val follower = AircraftFollower(this)

    /**
     * Assigned inside the onViewCreated coroutine and replaced by setMapMode; onPause and
     * googleMapController check isInitialized first because a pause can come before that coroutine
     * has set it.
     */
    lateinit var mapController: MapController
    private var flightPinned = false

    /** Whether any argument key carries a deep link intent. */
    @JvmField var hasDeepLinkIntent = false

    /**
     * Added to the fragment's own lifecycle, not the view's, in onViewCreated.
     */
    private val lifecycleObserver = ShareActionObserver(ShareLocationAction(this))

    /** Location Permission Launcher */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(
            onGranted = { setLocationEnabled(true) },
            onDenied = { setLocationEnabled(false) }
        )
    )

    /**
     * Swaps the map for a 2D or 3D one, and does nothing if the view is already in that mode;
     * loadingState stays true for the whole switch.
     */
    suspend fun setMapMode(mapType: MapType) {
        if (binding.mapView.mode == mapType) return
        mapViewModel.loadingState.value = true
        // asMapCamera normalises the bearing, so a bearing of -90 gives a heading of 270.
        val camera = mapViewModel.currentCameraPosition.asMapCamera()
        // Flattening happens only when going to 2D and the camera is rotated or tilted; a flat
        // camera skips the wait.
        if (mapType == MapType.MAP_2D && (camera.heading != 0.0 || camera.tilt != 0.0)) {
            // Flatten the camera before switching to the 2D map
            val update = CameraUpdate.PositionUpdate(CameraPosition2(camera.target, 0.0, 0.0))
            // Waits until the flattening animation finishes or 600 ms pass, whichever is first.
            // The finish callback resumes only while the timeout job is still active and cancels
            // it, so the continuation is resumed exactly once either way.
            suspendCoroutine<Unit> { continuation ->
                val timeout = lifecycleScope.launch {
                    delay(600)
                    continuation.resume(Unit)
                }
                // A 600 ms duration takes applyCameraEvent's animated path, which is the only path
                // that calls the finish callback.
                applyCameraEvent(MapViewModel.MapCameraEvent(update, 600)) {
                    if (timeout.isActive) {
                        timeout.cancel()
                        continuation.resume(Unit)
                    }
                }
            }
        }
        // The fragment's view can be destroyed during the suspension above, so it is checked again
        // before a controller is built.
        if (view == null) {
            // The view is already gone, bail out
            mapViewModel.loadingState.value = false
            return
        }
        // controls and userLocation are bound again below, after the controller exists, because
        // both take the new controller.
        mapController = createMapController(mapType, true)
        mapController.initialize(requireContext(), settings.mapSettings.first())
        controls.attach(mapController)
        // Every marker is detached and the list emptied, so the markers are added to the new
        // controller instead of the old one.
        clearMapState()
        userLocation = UserLocationTracker(mapController, this, settings)
        // Restores the location layer from the stored SHOW_USER_LOCATION switch, which defaults to
        // off.
        setLocationEnabled(settings.get(SettingsDataStoreManager.SHOW_USER_LOCATION, false).first())
        updateMapMode(mapType)
        mapViewModel.loadingState.value = false
        // Only the 3D map uses the marker sheet manager.
        markerSheet.isEnabled = mapType == MapType.MAP_3D
        markerSheet.refresh()
    }

    /**
     * Seeds the map view with the current camera before creating the controller, so the new
     * controller starts where the old one left off. The controller runs in the view lifecycle
     * scope, and the icon scale defaults to 0.875.
     */
    suspend fun createMapController(type: MapType, enableHaptic: Boolean): MapController {
        binding.mapView.cameraPosition = mapViewModel.currentCameraPosition
        val controller = binding.mapView.createController(
            type,
            viewLifecycleOwner.lifecycleScope,
            MapControllerConfig.create()
        )
        controller.setIconScale(settings.get(SettingsDataStoreManager.ICON_SCALE, 0.875f).first())
        // Each camera state the controller emits becomes the view model's current position, which
        // restoreCamera, setMapMode and updateMapMode read later.
        launchWithViewLifecycle(Lifecycle.State.CREATED) {
            controller.cameraStates.collect { mapViewModel.setCameraPosition(it) }
        }
        // The controller's gesture, idle, tap and selection events reach the view model, the
        // compass and the frame loop until the view is destroyed.
        launchWithViewLifecycle(Lifecycle.State.CREATED) {
            MapControllerSetup(type, this@MapFragment, controller, false).setUp(this)
        }
        return controller
    }

    /** Removes the deep link and navigation argument keys, except those in [keep], from the arguments. */
    fun clearArgumentKeys(keep: Set<String>) {
        // The map's values give callsign three times plus airportCode, adshex and flightNumber;
        // with the five fixed names that is 9 distinct keys. For example, onDestroyView keeps
        // playbackModeTimestamp and so removes the other 8.
        val keys = mapOf(
            "flight" to "callsign",
            "airport" to "airportCode",
            "hex" to "adshex",
            "callsign" to "callsign",
            "number" to "flightNumber",
            "bFxM" to "callsign"
        ).values + "myFlightId" + "actionName" + "searchQuery" + "latLonZoom" + "playbackModeTimestamp"
        (keys - keep).distinct().forEach {
            // Keys are removed from both bundles because handleDeepLinks and
            // applyLatLonZoomArgument merge savedArguments back into the arguments; removing a key
            // from only one would let a used key come back.
            requireArguments().remove(it)
            savedArguments.remove(it)
        }
    }

    /**
     * Runs on view creation, on a mode switch and on view destruction; each marker is detached
     * before the list is cleared.
     */
    fun clearMapState() {
        mapViewModel.markers.forEach { it.value.detach() }
        mapViewModel.markers.clear()
        aircraftViewModel.loading.detach()
    }

    /**
     * Jumps to the target with heading 0 and the given tilt (an event without a duration), waits
     * 200 ms, then starts the orbit.
     */
    suspend fun focusOnPoint(target: LatLngAlt, tilt: Double) {
        applyCameraEvent(MapViewModel.MapCameraEvent(CameraUpdate.PositionUpdate(CameraPosition2(target, 0.0, tilt))), null)
        delay(200)
        mapController.orbit(target, tilt)
    }

    /**
     * Altitude comes from the zoom at the target's latitude, and heading and tilt are reset to 0.
     * animate true gives a duration of 0, so the controller's own duration is used; animate false
     * moves instantly, and onFinish is then never called.
     */
    fun moveCamera(target: LatLng, zoom: Float, animate: Boolean, onFinish: (() -> Unit)?) {
        val camera = CameraPosition2(
            LatLngAlt(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(zoom, target.latitude)),
            0.0,
            0.0
        )
        applyCameraEvent(
            MapViewModel.MapCameraEvent(CameraUpdate.PositionUpdate(camera), if (animate) 0 else null),
            onFinish
        )
    }

    /** Moves the camera instantly without a duration, otherwise animates it. */
    fun applyCameraEvent(event: MapViewModel.MapCameraEvent, onFinish: (() -> Unit)?) {
        val duration = event.animationDurationMs
        // This path does not call onFinish.
        if (duration == null) {
            mapController.moveCamera(event.update)
            return
        }
        // A duration of 0 means animate with the controller's default duration, passed as null.
        if (duration == 0) {
            mapController.animateCamera(event.update, null, onFinish)
            return
        }
        mapController.animateCamera(event.update, event.animationDurationMs, onFinish)
    }

    /**
     * In 2D this centres at zoom 10 and records the camera in the view model, but only when the
     * animation reports it has finished. In 3D it ignores animate and uses a 65-degree tilt with
     * the event's default duration.
     */
    fun centerOnLocation(location: Location, animate: Boolean) {
        when (mapController.mapType) {
            MapType.MAP_2D -> moveCamera(
                LatLng(location.latitude, location.longitude),
                10f,
                animate
            ) { mapViewModel.setCameraPosition(mapController.state) }
            MapType.MAP_3D -> {
                val latitude = location.latitude
                val longitude = location.longitude
                val camera = CameraPosition2(LatLngAlt(latitude, longitude, ZoomAltitude.altitudeForZoom(10f, latitude)), 0.0, 65.0)
                applyCameraEvent(MapViewModel.MapCameraEvent(CameraUpdate.PositionUpdate(camera)), null)
            }
        }
    }

    /**
     * savedCameraPosition, set by onPause, is used once and then cleared; otherwise the view
     * model's position is used. The view model is then told the controller's resulting state.
     */
    fun restoreCamera() {
        var position = savedCameraPosition
        if (position != null) {
            savedCameraPosition = null
        } else {
            position = mapViewModel.currentCameraPosition
        }
        mapController.moveCamera(CameraUpdate.PositionUpdate(position.asMapCamera()))
        mapViewModel.onCameraRestored(mapController.state)
    }

    /**
     * With a marker selected, a tap only collapses the sheet; otherwise it clears
     * selectedAircraftState and, outside playback, shows or hides the controls.
     */
    fun onMapTap() {
        if (mapViewModel.getSelectedMarker() != null) {
            markerSheet.collapse()
            return
        }
        mapViewModel.selectedAircraftState.value = null
        if (!isPlaybackMode(navArgs)) {
            controls.toggle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("MapFragment", "onCreateView")
        // Runs before the layout is inflated, and only in playback mode.
        if (isPlaybackMode(navArgs)) {
            PlaybackScreen.prepare(this)
        }
        binding = if (isPlaybackMode(navArgs)) {
            MapBinding(playback = FragmentMapPlaybackBinding.inflate(inflater))
        } else {
            MapBinding(home = FragmentMapHomeBinding.inflate(inflater))
        }
        // The lambdas read clickHandler at tap time, so assigning it a few lines below is enough.
        binding.mapView.setGoogleMapOnSingleTap { coordinate -> clickHandler(coordinate) }
        binding.mapView.set3DLabelOnTap { marker -> clickHandler.sheet(marker) }
        activityViewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            MainActivityViewModel.Factory
        )[MainActivityViewModel::class.java]
        // viewBinder and clickHandler are built here so that the collectors started in
        // onViewCreated find them set.
        viewBinder = MapFrameController(mapViewModel, this)
        clickHandler = MapTapHandler(this)
        binding.bindViewModel(aircraftViewModel)
        binding.bindMapViewModel(mapViewModel)
        binding.bindLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    /**
     * isActive is set false before the markers leave the map.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapViewModel.isActive = false
        // The aircraft markers outlive this map (AircraftRegistry): they leave it with its view,
        // so the next map attaches them.
        clearMapState()
        // Every deep link and position key is dropped so a recreated view does not apply it again;
        // playbackModeTimestamp is kept so the view reopens in the same mode.
        clearArgumentKeys(setOf("playbackModeTimestamp"))
    }

    override fun onPause() {
        super.onPause()
        // release runs in finally even if stop throws, and an IllegalStateException from either is
        // swallowed so the rest of onPause still runs.
        try {
            try {
                santaPlayer?.stop()
            } finally {
                santaPlayer?.release()
            }
            playbackPosition = 0
        } catch (e: IllegalStateException) { }
        // In playback the refresher stops on pause.
        if (isPlaybackMode(navArgs)) AircraftManager.refresher.stop()
        if (this::mapController.isInitialized) {
            // Stored in the companion so restoreCamera after the next view creation starts from
            // here.
            savedCameraPosition = mapController.cameraPosition
        }
    }

    override fun onResume() {
        super.onResume()
        // With restart false, music plays only when mapViewModel.setting equals "S4NTA1".
        playSeasonalMusic(false)
        if (!isPlaybackMode(navArgs)) {
            val authState: AuthState? = SessionState.authState
            // A null auth state skips the refresh; only a known state without a session key
            // triggers it.
            if (authState != null && !authState.hasSessionKey) {
                lifecycleScope.launch {
                    search.refreshUsage()
                }
            }
        }
        ScreenViewTracker.trackScreen("Home")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(lifecycleObserver)
        mapViewModel.isActive = true
        // The settings and helpers must exist before the coroutines below start, because those
        // read them.
        settings = SettingsDataStoreManager(requireContext())
        locationHelper = BookmarksDataStoreManager(requireContext())
        bookmarks = OnboardingController(this, settings)
        // Both the controls and the marker sheet manager are chosen by mode; the playback sheet
        // also takes search, so search is built first.
        controls = if (!isPlaybackMode(navArgs)) {
            HomeControlsManager(binding, this)
        } else {
            PlaybackControlsManager(binding, this)
        }
        search = MapSearchController(binding, this, isPlaybackMode(navArgs)) { selectItem(it) }
        markerSheet = if (!isPlaybackMode(navArgs)) {
            HomeMarkerSheetManager(binding, this)
        } else {
            AircraftSheet(binding, this, search)
        }
        clearMapState()
        // True when any argument key contains the text "deepLinkIntent".
        hasDeepLinkIntent = requireArguments().keySet().any { it.contains("deepLinkIntent") }
        // The launch checks (onboarding, What's new, upsell, consent) run on each session validation time while started.
        launchWithViewLifecycle(Lifecycle.State.STARTED) {
            // Each emitted timestamp runs a new MapFragmentFlowCollector with this fragment and
            // the collecting scope.
            activityViewModel.sessionStore.getLastValidatedTimestamp().collect { MapFragmentFlowCollector(this@MapFragment, this).invoke(it) }
        }
        // The rest of setup needs suspend reads from settings, so it runs in this coroutine, and
        // mapController is set only once this coroutine reaches it.
        launchWithViewLifecycle(Lifecycle.State.CREATED) {
            // Migration runs first so the reads below see migrated values.
            settings.migrate()
            val lastLocation = settings.lastLocation.first()
            val is3D = settings.get(SettingsDataStoreManager.MAP_3D_ENABLED, false).first()
            // The first map type comes from MAP_3D_ENABLED and defaults to 2D.
            mapController = createMapController(if (is3D) MapType.MAP_3D else MapType.MAP_2D, false)
            controls.attach(mapController)
            userLocation = UserLocationTracker(mapController, this@MapFragment, settings)
            binding.myLocationButton.setOnClickListener(LocateButtonListener(this@MapFragment))
            markerSheet.isEnabled = is3D
            markerSheet.refresh()
            markerSheet.setup()
            markerSheet.setOnCloseListener { mapViewModel.selectMarker(null) }
            markerSheet.setOnFollowListener { AircraftManager.pollAircraft() }
            markerSheet.setOnRecenterListener { restoreCamera() }
            val mapSettings = MapSettings(settings.mapStyle().first(), settings.mapColor().first())
            mapController.initialize(requireContext(), mapSettings)
            // Camera placement order: a valid latLonZoom argument wins. Otherwise, with location
            // permission, outside playback and with the camera still at the default, the map asks
            // for a fix and centres on it, or falls back to the stored last location at zoom 10.
            // Every other case restores the saved camera.
            if (!applyLatLonZoomArgument()) {
                if (hasLocationPermission()) {
                    if (!isPlaybackMode(navArgs) &&
                        mapViewModel.currentCameraPosition == PFMapView.DEFAULT_CAMERA_POSITION
                    ) {
                        userLocation.requestLocation { location ->
                            if (location != null) {
                                centerOnLocation(location, false)
                            } else {
                                moveCamera(lastLocation, 10f, false, null)
                            }
                        }
                    } else {
                        restoreCamera()
                    }
                } else {
                    restoreCamera()
                }
            }
            // Deep links run in a child coroutine so the rest of setup does not wait on them.
            launch { handleDeepLinks(hasDeepLinkIntent) }
            // The stored "show my location" switch, then a launcher shortcut's action.
            launch { LocationPermissionCollection(this@MapFragment).collect() }
            launch { mapViewModel.selectionVersion.collect { markerSheet.refresh() } }
            // Santa's live position (DismissBannerContinuation) asks for the sleigh: selected with the map moved to it.
            launch { mapViewModel.selectedAircraftState.collect { if (it == "S4NTA1") shortcuts.selectSanta() } }
            // The three collectors below start through launchWhenCreated on the view lifecycle.
            collectWithViewLifecycle {
                mapViewModel.cameraEvents.filterNotNull().collect { MapFragmentSelectCallback(this@MapFragment).invoke(it) }
            }
            collectWithViewLifecycle {
                AircraftManager.aircraftUpdates.collect { viewBinder.update(it) }
            }
            collectWithViewLifecycle {
                aircraftViewModel.results.collect { search.showResults(it) }
            }
            // Polling is started from the RESUMED state on the view lifecycle.
            repeatWithViewLifecycle(Lifecycle.State.RESUMED) {
                AircraftManager.pollWhileActive()
            }
            // Both this LiveData and the selectionVersion flow refresh the sheet.
            mapViewModel.selection().observe(viewLifecycleOwner) { markerSheet.refresh() }
            mapViewModel.selectedMarker.observe(viewLifecycleOwner, ClearSelectionAndStopSound(this@MapFragment))
            // Each path the poller loads for the selected aircraft (its whole path) is its trail on the map.
            mapViewModel.trackedAircraftFlightPathData.observe(viewLifecycleOwner) { path ->
                @Suppress("UNCHECKED_CAST")
                (mapViewModel.getSelectedMarker() as? AircraftMarker)?.redraw(mapController, path as List<flightpath.PolylinePoint>)
            }
            mapViewModel.followAircraftActiveLive.observe(viewLifecycleOwner, FollowerToggle(this@MapFragment))
            // If one registration throws IllegalArgumentException, the rest of this block is
            // skipped and the error is reported to Bugsnag; the setup after the block still runs.
            try {
                observeNavResult(R.id.mapFragment, "marker_selection_key", MarkerKeyParser(this@MapFragment))
                @Suppress("UNCHECKED_CAST")
                observeNavResult(R.id.mapFragment, "jump_to_bookmark_place_key", MapFragmentSearchCallback(this@MapFragment) as (String) -> Unit)
                observeNavResult(R.id.mapFragment, "clear_selection_key") { _: Boolean ->
                    mapViewModel.selectMarker(null)
                }
            } catch (e: IllegalArgumentException) {
                Bugsnag.notify(e)
            }
            // A non-null searchQuery opens the search panel; an empty string opens it with no
            // pending query. The refresher stops, and all argument keys are then cleared.
            val searchQuery = MapFragmentArgs.fromBundle(requireArguments()).searchQuery
            if (searchQuery != null) {
                val query = searchQuery.ifEmpty { null }
                AircraftManager.refresher.stop()
                search.pendingQuery = query
                search.panel.setVisible(true)
                clearArgumentKeys(emptySet())
            }
            // Each new intent from the activity runs handleDeepLinks again, with the clearing that
            // fromNewIntent brings.
            launch { activityViewModel.newIntents.collect { handleDeepLinks(true) } }
        }
    }

    /**
     * A ReceiverMarker is not selected as a marker: any selection is cleared and its location is
     * put into selectedAircraftState. Other markers are selected only when hasIcon is false, and
     * the selectionVersion bump makes the sheet refresh. A marker with hasIcon true leaves the
     * selection as it was.
     */
    fun selectItem(item: MapMarker) {
        if (item is ReceiverMarker) {
            if (mapViewModel.getSelectedMarker() != null) mapViewModel.selectMarker(null)
            mapViewModel.selectedAircraftState.value = item.location
            return
        }
        if (!item.hasIcon) {
            mapViewModel.selectedAircraftState.value = null
            mapViewModel.selectionVersion.value++
            mapViewModel.selectMarker(item)
        }
    }

    /**
     * In 3D, if the controller's bearing differs from the stored one, the controller is moved to
     * the stored position; otherwise the view model takes the controller's state.
     */
    private suspend fun updateMapMode(mapType: MapType) {
        if (mapType == MapType.MAP_3D &&
            mapController.state.cameraPosition?.bearing != mapViewModel.currentCameraPosition.bearing
        ) {
            mapController.moveCamera(CameraUpdate.PositionUpdate(mapViewModel.currentCameraPosition.asMapCamera()))
        } else {
            mapViewModel.setCameraPosition(mapController.state)
        }
        // When not following an aircraft (a null value counts too), after 100 ms a 500 ms camera
        // event is posted that keeps the position but applies the controller's default tilt.
        if (mapType == MapType.MAP_3D && mapViewModel.followAircraft.value != true) {
            delay(100)
            val camera = mapViewModel.currentCameraPosition.toMapCamera()
                .copy(tilt = mapController.defaultTilt())
            mapViewModel.cameraEventState.value = MapViewModel.MapCameraEvent(CameraUpdate.PositionUpdate(camera), 500)
        }
        // A selected aircraft is redrawn on the new controller without a path, its projection is
        // shown if the details are expanded, and it is polled again if followed.
        val selected = mapViewModel.getSelectedMarker()
        if (selected is AircraftMarker) {
            selected.redraw(mapController, null)
            if (mapViewModel.isDetailsExpanded) {
                selected.updateProjection(mapController, show = true)
            }
            if (mapViewModel.followAircraft.value == true) AircraftManager.pollAircraft()
        }
    }

    /** Moves to the position given by the latLonZoom argument, if there is one. */
    fun applyLatLonZoomArgument(): Boolean {
        val bundle = requireArguments().apply { putAll(savedArguments) }
        val latLonZoom = MapFragmentArgs.fromBundle(bundle).latLonZoom
        val position: CameraPosition?
        val timestamp: Long?
        if (latLonZoom != null) {
            // The expected format is "lat,lon,zoom". For example, "51.5,-0.12,8" gives
            // LatLng(51.5, -0.12) at zoom 8. Fewer than three parts, or a non-numeric part,
            // gives no position.
            val parts = latLonZoom.split(",")
            val lat = parts.getOrNull(0)?.toDoubleOrNull()
            val lon = parts.getOrNull(1)?.toDoubleOrNull()
            val zoom = parts.getOrNull(2)?.toFloatOrNull()
            position = if (lat != null && lon != null && zoom != null) CameraPosition(
                LatLng(lat, lon),
                zoom,
                0f,
                0f
            ) else null
            timestamp = MapFragmentArgs.fromBundle(bundle).playbackModeTimestamp?.toLong()
            // All keys are cleared once latLonZoom is seen, even if it does not parse, so it is
            // not applied again.
            clearArgumentKeys(emptySet())
        } else {
            timestamp = null
            position = null
        }
        // Returns true only for a parsed position, which the camera jumps to instantly before the
        // view model is synced. false lets onViewCreated fall back to the location or the saved
        // camera.
        if (position != null) {
            moveCamera(position.target, position.zoom, false, null)
            mapViewModel.setCameraPosition(mapController.state)
            if (timestamp != null) {
                mapViewModel.startPlayback(timestamp)
            }
            return true
        }
        return false
    }

    /**
     * Checks callsign, flightNumber, adshex and airportCode in that order, and each later non-null
     * one overrides the marker found before it, so an airport code wins if several are present.
     * Clearing the keys does not change args, which was already parsed.
     */
    suspend fun handleDeepLinks(fromNewIntent: Boolean) {
        val bundle = requireArguments().apply { putAll(savedArguments) }
        var marker: MapMarker? = null
        val args = MapFragmentArgs.fromBundle(bundle)
        val callsign = args.callsign
        if (callsign != null) {
            if (fromNewIntent) clearArgumentKeys(emptySet())
            marker = AircraftSearch.findMarker(callsign, AircraftSearch.SearchType.Callsign)
        }
        val flightNumber = args.flightNumber
        if (flightNumber != null) {
            if (fromNewIntent) clearArgumentKeys(emptySet())
            marker = AircraftSearch.findMarker(flightNumber, AircraftSearch.SearchType.FlightNumber)
        }
        val adshex = args.adshex
        if (adshex != null) {
            if (fromNewIntent) clearArgumentKeys(emptySet())
            marker = AircraftSearch.findMarker(adshex, AircraftSearch.SearchType.Adshex)
        }
        val airportCode = args.airportCode
        if (airportCode != null) {
            if (fromNewIntent) clearArgumentKeys(emptySet())
            marker = AirportRepository.findMarker(airportCode)
        }
        // With no marker, the keys stay unless a new intent has already cleared them.
        val selected = marker ?: return
        clearArgumentKeys(emptySet())
        if (selected is AircraftMarker) {
            // An aircraft without a trace is neither moved to nor selected, but its keys are
            // already cleared.
            if (!selected.hasTrace) return
            flightPinned = true
        }
        // An expanded sheet is deselected first and given 250 ms before the new marker is
        // selected.
        if (markerSheet.bottomSheet().state.value == BottomSheetBehavior.STATE_EXPANDED) {
            mapViewModel.selectMarker(null)
            delay(250)
        }
        moveCamera(selected.location, getZoomForItem(selected), false, null)
        AircraftManager.pollAircraft()
        mapViewModel.selectMarker(selected)
    }

    /**
     * Looks the id up in previousMarkerIds, then AircraftRegistry, then AirportRepository. A match
     * is animated to, at the given zoom or the item's zoom, and selected. Otherwise a stored place
     * is used at zoom 10 by default, and an unknown id does nothing.
     */
    fun jumpToPlace(placeId: String, zoom: Float?) {
        launchWithViewLifecycle(Lifecycle.State.CREATED) {
            // A marker's key (an aircraft's hex, an airport's code) selects that marker.
            (mapViewModel.previousMarkerIds[placeId] ?: AircraftRegistry.findMarker(placeId) ?: AirportRepository.findMarker(placeId))?.let { moveCamera(it.location, zoom ?: getZoomForItem(it), true, null); selectItem(it); return@launchWithViewLifecycle }
            val place = locationHelper.findPlace(placeId) ?: return@launchWithViewLifecycle
            moveCamera(place, zoom ?: 10f, true, null)
        }
    }

    /**
     * userLocation must already be set, since the permission callbacks call this.
     */
    fun setLocationEnabled(enabled: Boolean) {
        userLocation.setEnabled(enabled)
        if (enabled) {
            userLocation.startUpdates {}
            return
        }
        userLocation.stopUpdates()
    }

    /**
     * Shows the location permission denied dialog
     */
    fun showPermissionDeniedDialog(message: Int, cause: Intent?) {
        // No dialog is shown when the fragment has no activity. message is a string resource id,
        // and the open-settings button gets a listener only when cause is non-null.
        val dialog: Dialog? = activity?.let {
            val builder = MaterialAlertDialogBuilder(it)
            builder.setTitle(R.string.location_denied_dialog_title)
            builder.setMessage(message)
            builder.apply {
                setPositiveButton(R.string.button_open_settings, cause?.let { IntentDialogClickListener(this@MapFragment, it) })
                setNegativeButton(R.string.button_continue, NoOpDialogClickListener())
            }
            builder.create()
        }
        dialog?.show()
    }

    /**
     * Each call that passes the check creates a new player. MediaPlayer.create can return null, in
     * which case the calls below do nothing.
     */
    fun playSeasonalMusic(restart: Boolean) {
        if (restart || mapViewModel.setting == "S4NTA1") {
            santaPlayer = MediaPlayer.create(requireContext(), R.raw.santa_loop_merry_xmas)
            santaPlayer?.setOnCompletionListener(SantaLoopCompletionListener(this))
            santaPlayer?.start()
        }
    }

    /** Converts the camera position, with its bearing normalised to [0, 360), into a map camera. */
    private fun CameraPosition.asMapCamera(): CameraPosition2 {
        // Examples: a bearing of -90 gives -90 + 360 = 270, a bearing of 0 gives 360 % 360 = 0,
        // and a bearing of 450 gives 90.
        val heading = (if (bearing <= 0f) bearing % 360f + 360f else bearing) % 360f
        return CameraPosition2(
            LatLngAlt(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(zoom, target.latitude)),
            heading.toDouble(),
            tilt.toDouble()
        )
    }


    /** The map's controller once the map is ready; null before. */
    val googleMapController: MapController?
        get() = if (this::mapController.isInitialized) mapController else null

    /** A tap on the empty map, or back on the map, is handled like a tap on the map. */
    fun onBackPressedInMap() = onMapTap()

    /** A tap on the selected aircraft's details in the sheet opens the sheet fully. */
    fun onOpenAircraftDetails(marker: AircraftMarker) {
        (markerSheet as? HomeMarkerSheetManager)?.expand()
    }

    /** Opens the filters and, as their Create does with the filters' feature, the editor of a new filter on the aircraft's registration. */
    fun onFilterByRegistration(registration: String) {
        // The second navigation starts from the filters screen just pushed, and only for sessions
        // with the FILTERS feature.
        findNavController().navigate(R.id.action_mapFragment_to_filtersScreen)
        if (activityViewModel.authState.value.hasFeature(Feature.FILTERS))
            findNavController().navigate(R.id.action_filtersScreen_to_filterDetailScreen, FilterDetailScreenArgs(registration = registration).toBundle())
    }

    /** The launch checks' screens: onboarding, the upgrade offer and What's New. */
    val showOnboarding: () -> Unit = { navigateFromMap(R.id.action_mapFragment_to_onboardingFragment) }
    /**
     * Goes through navigateFromMap, so a launch check that fires after the user has left the map
     * does nothing.
     */
    val showPurchase: (TimelineAction) -> Unit = { action ->
        MapFragmentDirections.purchase(action.name).let { navigateFromMap(it.actionId, it.toBundle()) }
    }
    val showWhatsNew: () -> Unit = { navigateFromMap(R.id.action_mapFragment_to_whatsNewFragment) }

    /**
     * The action ids belong to the map destination; navigating only while it is current keeps
     * NavController from being asked for an action that is missing from another destination.
     */
    private fun navigateFromMap(actionId: Int, args: Bundle? = null) {
        val nav = findNavController()
        if (nav.currentDestination?.id == R.id.mapFragment) nav.navigate(actionId, args)
    }

    companion object {
        /**
         * Lives in the companion, so it outlives the fragment instance; it is set in onPause and
         * used once by restoreCamera.
         */
        var savedCameraPosition: CameraPosition? = null
        @JvmField val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        /**
         * Shared by every instance; merged into the arguments by handleDeepLinks and
         * applyLatLonZoomArgument and emptied of used keys by clearArgumentKeys.
         */
        val savedArguments = Bundle()

        /**
         * Airports get 12 and sleigh aircraft 5, other aircraft defer to AircraftManager, and
         * anything else gets 10. The sleigh case must come before the general aircraft case.
         */
        private fun getZoomForItem(item: MapMarker): Float {
            return when {
                item is AirportMarker -> 12f
                item is AircraftMarker && item.isSleigh() -> 5f
                item is AircraftMarker -> AircraftManager.zoomForAircraft(item.aircraft)
                else -> 10f
            }
        }

        /**
         * Any non-null timestamp counts, whatever its content.
         */
        private fun isPlaybackMode(args: MapFragmentArgs): Boolean = args.playbackModeTimestamp != null

        /** Whether the map opens on a playback time (the playbackModeTimestamp argument). */
        fun hasTarget(args: MapFragmentArgs): Boolean = isPlaybackMode(args)
    }
}
