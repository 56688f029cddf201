/*
 * Holds the map screen's state and turns each aircraft poll result into a diff of markers to add,
 * update or remove. A new poll result from AircraftManager runs buildVisibleMarkerData under a
 * mutex. It checks the aircraft registry, the airport repository and the receiver locations
 * against the current bounds, zoom and settings, and compares them with previousMarkerIds. Camera
 * callbacks (onCameraIdle, applyCameraState) pass the camera back into AircraftManager and choose
 * between a fresh poll and a marker refresh. Selection, follow mode and the expanded-details view
 * share selectedAdshex, currentCameraPosition and savedCameraPosition. They reach the map view as
 * MapCameraEvent values on cameraEvents.
 */
package com.dorvenia.planefinder.ui.map

import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import app.airport.AirportRepository
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowMetricsCalculator
import applifecycle.appLifecycleEvents
import app.camera.ZoomAltitude
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import geo.LatLng2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import com.dorvenia.planefinder.utils.ConsumableEvent
import com.dorvenia.planefinder.utils.dpToPx
import com.dorvenia.planefinder.utils.findActivity
import app.receivers.ReceiversRepository
import declutter.MarkerThinner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import app.airport.Airport
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import santa.AircraftViewModel
import mapconvert.toMapBounds
import mapconvert.toMapCameraPosition
import app.map5.AircraftMarker
import app.map5.AirportMarker
import app.map5.ReceiverMarker
import app.map5.MapMarker
import flightpath.MapState
import app.filters2.MarkerFilterController
import markerfilter.MarkerVisibility
import app.myflights2.MyFlightCandidate

class MapViewModel(application: Application, state: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * Stored when fitMapToSelection expands the details view and restored when it collapses; it is
     * not cleared afterwards.
     */
    var savedCameraPosition: CameraPosition? = null
    /**
     * Key of the selected aircraft; only onSelectMarker sets it, and it is read while building
     * markers and when filtering flight paths.
     */
    private var selectedAdshex: String? = null
    private var selectedAirportCode: String? = null
    var pendingUpdateCount = 0

    /**
     * Playback mode is decided once, from whether the saved state has a playbackModeTimestamp
     * entry at all; the entry's value is not read. It turns off the start-time tracking in init
     * and the coverage markers.
     */
    private val isPlaybackMode: Boolean = state.get<Any>("playbackModeTimestamp") != null

    val settings = SettingsDataStoreManager(application)
    /**
     * Serialises buildVisibleMarkerData so that two poll results never change marker visibility or
     * the registry at the same time.
     */
    private val markerUpdateMutex = Mutex()
    /**
     * Told about each Updated poll result before the marker walk starts.
     */
    private val tracer = MarkerFilterController(viewModelScope)

    /**
     * animationDurationMs stays null for emitCameraUpdate and animateToSelectedMarker;
     * fitMapToSelection passes 250.
     */
    data class MapCameraEvent(val update: CameraUpdate, val animationDurationMs: Int? = null)
    fun emitCameraUpdate(update: CameraUpdate) {
        cameraEventState.value = MapCameraEvent(update)
    }

    @JvmField
    val followAircraftActiveLive = MutableLiveData(false)
    val followAircraftActive: MutableLiveData<Boolean> = followAircraftActiveLive
    @JvmField
    val detailsExpandedLive = MutableLiveData(false)
    val detailsExpanded: MutableLiveData<Boolean> = detailsExpandedLive
    @JvmField
    val markerFilterEnabledLive = MutableLiveData(false)
    val markerFilterEnabled: MutableLiveData<Boolean> = markerFilterEnabledLive
    var cameraIdle: Boolean = true
    /** The globe camera's height (m) when it last came to rest; null before the globe reports one. */
    var cameraAltitude: Double? = null
    val selectedMarkerHolder = MutableLiveData<ConsumableEvent<MapMarker?>>()
    val selectedMarker: LiveData<ConsumableEvent<MapMarker?>> = selectedMarkerHolder.distinctUntilChanged()
    private val zoomLevelState = MutableStateFlow(0)
    val zoomLevel: StateFlow<Int> = zoomLevelState

    /**
     * Ids of markers already on the map, keyed by adshex, airport code or receiver marker id;
     * buildVisibleMarkerData reads it only to choose between added, updated and removed, and never
     * changes it.
     */
    val previousMarkerIds = LinkedHashMap<String, MapMarker>()
    var currentCameraPosition: CameraPosition = PFMapView.DEFAULT_CAMERA_POSITION

    var lodLevel: Int = 8
    var initialLodLevel: Int = lodLevel

    /**
     * Each poll result starts a new builder, and switchMap ignores the output of the previous one.
     */
    val visibleMarkerData: LiveData<VisibleMarkerData> = AircraftManager.pollResults.switchMap { result ->
        liveData {
            // Nothing is emitted until the map has reported bounds, so a poll that arrives before
            // that produces no marker data.
            val bounds = AircraftManager.mapState.bounds ?: return@liveData
            emit(buildVisibleMarkerData(bounds, result))
        }
    }

    val trackedAircraftFlightPathData = AircraftManager.flightPaths.switchMap { paths ->
        liveData {
            // Flight paths are passed on only while an aircraft is selected, and only its own.
            if (selectedAdshex != null && AircraftManager.flightPathAdshex == selectedAdshex) emit(paths)
        }
    }

    val mapMessageState = MutableStateFlow<Any?>(null)
    val mapMessage: StateFlow<Any?> = mapMessageState
    val cameraEventState = MutableStateFlow<MapCameraEvent?>(null)
    val cameraEvents: StateFlow<MapCameraEvent?> = cameraEventState
    val playbackStartTimeState = MutableStateFlow<Long?>(null)
    val playbackStartTime: StateFlow<Long?> = playbackStartTimeState
    var isActive = true
    /**
     * What the map shows besides a marker: a tapped receiver-wanted location, or the key of an
     * aircraft to select once it is on the map (Santa's, from his banner). Null shows neither.
     */
    val selectedAircraftState = MutableStateFlow<Any?>(null)
    /** Bumped on every marker the user picks, so the marker sheet refreshes even for the same marker. */
    val selectionVersion = MutableStateFlow(0)
    /** The receiver-wanted location the user tapped (a crowd marker), whose sheet shows while it is set. */
    val receiverWantedLocation: StateFlow<ReceiverWantedLocation?> =
        selectedAircraftState.map { it as? ReceiverWantedLocation }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Clearing the shared state also drops any aircraft key waiting there.
     */
    fun dismissReceiverWantedDialog() {
        selectedAircraftState.value = null
    }

    /** Moves the camera to [airport] (the playback setup's airport rows), as MapLocationHandler does. */
    fun requestFlyToCenter(airport: Airport) = emitCameraUpdate(CameraUpdate.ZoomUpdate(airport.lat, airport.lon, null))

    /** Santa's position (his sleigh's marker), where the map screen's Santa chip and live-position button fly; null while he is not on the map. */
    fun getLocation(): LatLng? = AircraftRegistry.findMarker(AircraftViewModel.SANTA_HEX)?.currentPosition()

    /** Moves the camera to [location]; without one it stays. */
    fun requestFlyToCenter(location: LatLng?) {
        if (location != null) emitCameraUpdate(CameraUpdate.ZoomUpdate(location.latitude, location.longitude, null))
    }

    val myFlightShareCandidateState = MutableStateFlow<MyFlightCandidate?>(null)
    val myFlightShareCandidate: StateFlow<MyFlightCandidate?> = myFlightShareCandidateState.asStateFlow()
    /** The shared My Flight's add sheet was dismissed: it is not offered again. */
    fun clearMyFlightShareCandidate() {
        myFlightShareCandidateState.value = null
    }
    val airportMarkersState = MutableStateFlow<AirportMarkerData?>(null)
    val airportMarkers: StateFlow<AirportMarkerData?> = airportMarkersState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val showCoverageState = MutableStateFlow(false)
    val showCoverage: StateFlow<Boolean> = showCoverageState.asStateFlow()

    data class AircraftMarkerData(
        val added: LinkedHashSet<AircraftMarker> = LinkedHashSet(),
        val updated: LinkedHashSet<AircraftMarker> = LinkedHashSet()
    )

    data class AirportMarkerData(
        val added: LinkedHashSet<AirportMarker> = LinkedHashSet(),
        val updated: LinkedHashSet<AirportMarker> = LinkedHashSet()
    )

    /**
     * One diff per poll. The removed set mixes aircraft, airport and receiver markers, and
     * LinkedHashSet keeps them in the order they were found.
     */
    data class VisibleMarkerData(
        val aircraft: AircraftMarkerData = AircraftMarkerData(),
        val airports: AirportMarkerData = AirportMarkerData(),
        val coverage: CoverageNeededMarkerData = CoverageNeededMarkerData(),
        val removed: LinkedHashSet<MapMarker> = LinkedHashSet()
    )

    data class CoverageNeededMarkerData(
        val added: LinkedHashSet<ReceiverMarker> = LinkedHashSet()
    )

    init {
        // Skipped in playback mode. Otherwise, each time the app comes to the foreground while
        // isActive is set, the playback start time is reset to now, from the synced time source
        // when time is synced and from the device clock otherwise.
        viewModelScope.launch {
            if (isPlaybackMode) return@launch
            appLifecycleEvents().collect { event ->
                if (event == Lifecycle.Event.ON_START && this@MapViewModel.isActive) {
                    playbackStartTimeState.value = if (PlaneFinderApplication.isTimeSynced()) {
                        PlaneFinderApplication.timeSource().current().millis
                    } else {
                        System.currentTimeMillis()
                    }
                }
            }
        }
        viewModelScope.launch {
            // drop(1) ignores the flow's first value, so only later ticks force a marker refresh.
            settings.refreshTickFlow().drop(1).collect {
                if (this@MapViewModel.isActive) {
                    AircraftManager.refreshMarkers()
                }
            }
        }
    }

    /** When true, marker batches are applied even while the 2D map is hidden. */
    var renderAllMarkers = false

    /** Whether the map is on screen: the map fragment sets it as it resumes and pauses. */
    val isMapVisible = MutableLiveData(true)

    /**
     * True only when the LiveData holds true; a null value counts as collapsed.
     */
    val isDetailsExpanded: Boolean
        get() = detailsExpandedLive.value == true

    private suspend fun buildVisibleMarkerData(
        bounds: LatLngBounds,
        result: AircraftManager.PollResult<List<AircraftPollPayload>>
    ): VisibleMarkerData = markerUpdateMutex.withLock {
        val visibleMarkerData = VisibleMarkerData()
        // Only an Updated poll result may drop markers from the registry; any other result only
        // recomputes visibility.
        val isNewPoll = result is AircraftManager.PollResult.Updated
        var visibleAdshexes: MutableSet<String> = LinkedHashSet()
        // The zoom comes from the camera position that applyCameraState last stored.
        val zoom = currentCameraPosition.zoom

        val showAirports = settings.booleanFlow(SettingsDataStoreManager.SHOW_AIRPORTS, true).first()
        // Example at zoom 9.5: large and medium airports and coverage markers show, small airports
        // wait for zoom 10 and the low-zoom aircraft categories for 12. Markers are compact up to
        // zoom 8 inclusive.
        val showLargeAirports = zoom >= 7f
        val showMediumAirports = zoom >= 9f
        val showSmallAirports = zoom >= 10f
        val showAllCategories = zoom >= 12f
        val showCoverageMarkers = !isPlaybackMode &&
            settings.booleanFlow(SettingsDataStoreManager.SHOW_COVERAGE, true).first() && zoom >= 9f
        val compactMarkers = zoom <= 8f
        val showAllAircraft = settings.booleanFlow(SettingsDataStoreManager.SHOW_ALL_AIRCRAFT, false).first()
        // Thinning runs only when neither the show-all-aircraft setting nor the marker filter is
        // on.
        val thinMarkers = !showAllAircraft && markerFilterEnabledLive.value != true

        // The set handed to the thinner here is the one the loop below fills, and compute is
        // called only after the loop.
        val thinner = MarkerThinner(AircraftRegistry, visibleAdshexes, selectedAdshex, zoom)
        if (isNewPoll) {
            tracer.onMarkersChanged("marker data update")
        }
        for (marker in AircraftRegistry.allMarkers()) {
            val aircraft = marker.aircraft
            val adshex = aircraft.adshex
            val isSelected = selectedAdshex == adshex
            // A selected aircraft keeps its marker across polls until it expires.
            val keepSelected = isSelected && !aircraft.isExpired()
            // On a fresh poll, every marker that is not the live selected one, not in that poll and not
            // animating is dropped from the registry and reported removed. Otherwise its
            // visibility is recomputed from filters, category and bounds.
            if (isNewPoll && !keepSelected && !marker.inLatestPoll && !marker.hasPendingAnimation()) {
                AircraftRegistry.markersByAdshex().remove(adshex)
                visibleMarkerData.removed.add(marker)
                marker.isVisible = false
            } else {
                // While details are expanded every aircraft except the selected one is hidden; a
                // marker hidden by the filter likewise stays only if it is selected.
                val hidden = (isDetailsExpanded || marker.filterVisibility == MarkerVisibility.Hidden) && !isSelected
                val categoryHidden = Aircraft.lowZoomHiddenCategories.contains(aircraft.category()) && !showAllCategories
                if (!hidden && !categoryHidden) {
                    val position = aircraft.getPosition()
                    // Bounds spanning the whole world are treated as containing every point
                    val isWholeWorld = bounds.northeast == LatLng(90.0, -180.0) &&
                        bounds.southwest == LatLng(-90.0, -180.0)
                    if (isWholeWorld || bounds.contains(position)) {
                        visibleAdshexes.add(adshex)
                        marker.isVisible = true
                        continue
                    }
                }
                // A marker that was visible and is now hidden or out of bounds is reported removed
                // once, when isVisible flips; the selected marker is never removed here.
                if (marker.isVisible && !isSelected) {
                    visibleMarkerData.removed.add(marker)
                    marker.isVisible = false
                }
            }
        }

        if (thinMarkers) {
            val thinned = thinner.compute()
            // When thinning changes nothing, visibleAdshexes stays as the loop left it.
            if (thinned.changed) {
                for (adshex in thinned.removed) {
                    val marker = AircraftRegistry.findMarker(adshex)
                    if (marker != null) {
                        marker.isVisible = false
                        visibleMarkerData.removed.add(marker)
                    }
                }
                visibleAdshexes = thinned.retained
            }
        }
        // Published after thinning and before the selected aircraft is added, so an off-screen
        // selection is not counted.
        AircraftManager.visibleAircraftCount = visibleAdshexes.size

        // The selected aircraft is processed even when it is off screen or thinned out. The set
        // union keeps it from being handled twice, and filterNotNull drops the null when nothing
        // is selected.
        for (adshex in (visibleAdshexes + selectedAdshex).filterNotNull()) {
            val marker = AircraftRegistry.findMarker(adshex) ?: continue
            val isSelected = adshex == selectedAdshex
            // A mismatch means the registry's marker and the selection disagree; it is only
            // logged, and then the flag is overwritten.
            if (isSelected != marker.isSelected) {
                Log.e("g", "Potential race condition: duplicate instance of selected marker!")
            }
            marker.isSelected = isSelected
            marker.setCompact(compactMarkers)
            // Known markers are reported as updated only if needsUpdate is set; unknown ones are
            // always reported as added, with a freshly built icon.
            if (previousMarkerIds.containsKey(adshex)) {
                if (marker.needsUpdate) {
                    marker.refreshIcon()
                    visibleMarkerData.aircraft.updated.add(marker)
                }
            } else {
                marker.refreshIcon()
                visibleMarkerData.aircraft.added.add(marker)
            }
        }

        // With details expanded, only the selected aircraft's origin and destination airports
        // qualify; otherwise every airport code qualifies and the zoom rules alone decide.
        val linkedAirportCodes = collectLinkedMarkerIds(selectedAdshex, isStaticLod = isDetailsExpanded)
        for (airportMarker in AirportRepository.markers.values) {
            val code = airportMarker.code
            val airport = airportMarker.airport
            val isSelected = code == selectedAirportCode
            // A selected airport is considered even when the airports setting is off.
            val visible = if (isSelected || showAirports) {
                when {
                    isDetailsExpanded -> linkedAirportCodes.contains(code)
                    airport.isLarge -> showLargeAirports
                    airport.isMedium -> showMediumAirports
                    else -> showSmallAirports
                }
            } else {
                false
            }
            airportMarker.isVisible = visible
            // Hidden or out-of-bounds airports fall through to the removal check below, which
            // never removes the selected one.
            if (visible && bounds.contains(airport.position)) {
                airportMarker.isSelected = isSelected
                airportMarker.setCompact(compactMarkers)
                if (previousMarkerIds.containsKey(code)) {
                    if (airportMarker.needsUpdate) {
                        airportMarker.refreshIcon()
                        visibleMarkerData.airports.updated.add(airportMarker)
                    }
                    continue
                }
                // A newly shown airport always goes into added, but its icon is rebuilt only when
                // needsUpdate is set.
                if (airportMarker.needsUpdate) {
                    airportMarker.refreshIcon()
                }
                visibleMarkerData.airports.added.add(airportMarker)
                continue
            }
            if (previousMarkerIds.containsKey(code) && !isSelected) {
                visibleMarkerData.removed.add(airportMarker)
            }
        }

        for (coverageMarker in ReceiversRepository.locations) {
            // Receiver markers are never compact and never reported as updated: they are added on
            // first appearing in bounds, or removed when they are known and no longer shown.
            coverageMarker.isVisible = showCoverageMarkers
            val id = coverageMarker.markerId
            coverageMarker.setCompact(false)
            if (coverageMarker.isVisible && bounds.contains(coverageMarker.position)) {
                if (!previousMarkerIds.containsKey(id)) {
                    visibleMarkerData.coverage.added.add(coverageMarker)
                }
                continue
            }
            if (previousMarkerIds.containsKey(id)) {
                visibleMarkerData.removed.add(coverageMarker)
            }
        }
        visibleMarkerData
    }

    /**
     * isStaticLod receives isDetailsExpanded. A missing selection, origin or destination only
     * yields fewer codes, down to an empty set.
     */
    private fun collectLinkedMarkerIds(selectedAdshex: String?, isStaticLod: Boolean): Set<String> {
        if (isStaticLod) {
            val selectedAircraft = selectedAdshex?.let { AircraftRegistry.findMarker(it) }
            val originCode = selectedAircraft?.aircraft?.originRef?.get()?.code
            val destinationCode = selectedAircraft?.aircraft?.destinationRef?.get()?.code
            return listOf(originCode, destinationCode).filterNotNull().toSet()
        }
        return AirportRepository.markers.keys
    }

    private fun animateToSelectedMarker(zoom: Float? = null, centerOnly: Boolean = true) {
        val marker = getSelectedMarker() ?: return
        val position = marker.currentPosition() ?: return
        // centerOnly sends a ZoomUpdate with the optional zoom. Otherwise the current camera is
        // copied with a new target, whose altitude comes from the zoom and the aircraft's
        // latitude, and the camera's other values are kept.
        val update: CameraUpdate = if (!centerOnly) {
            val current = currentCameraPosition.toMapCameraPosition()
            val targetZoom = zoom ?: currentCameraPosition.zoom
            val target = current.copy(
                LatLng2(position.latitude, position.longitude, ZoomAltitude.altitudeForZoom(targetZoom, position.latitude))
            )
            CameraUpdate.PositionUpdate(target)
        } else {
            CameraUpdate.ZoomUpdate(position.latitude, position.longitude, zoom)
        }
        cameraEventState.value = MapCameraEvent(update, null)
    }

    /** Opens the global playback setup sheet (the playback bar's tap, the end of history's "update date/time"). */
    fun showPlaybackSetup() {
        showCoverageState.value = true
    }

    /**
     * Saves HINT_DISMISSED and clears the flag that showPlaybackSetup raises.
     */
    suspend fun resetPlaybackState() {
        settings.setBoolean(SettingsDataStoreManager.HINT_DISMISSED, true)
        showCoverageState.value = false
    }

    /** The 3D welcome was dismissed: it is not shown again (until the settings are reset). */
    suspend fun dismiss3DWelcome() {
        settings.putSetting(SettingsDataStoreManager.map3dWelcomeSeen, true)
    }

    /**
     * The zoom is read before applyCameraState replaces currentCameraPosition, so a pan while
     * following can be told apart from a zoom.
     */
    fun onCameraIdle(state: MapState) {
        cameraIdle = true
        val loadedBounds = AircraftManager.loadedBounds
        val previousZoom = currentCameraPosition.zoom
        applyCameraState(state)
        // Following an aircraft without changing the zoom neither polls nor refreshes.
        if (followAircraftActiveLive.value == true && state.cameraPosition?.zoom == previousZoom) {
            return
        }
        val visibleBounds = state.bounds
        // Polls when either bounds is unknown or either visible corner lies outside the area last
        // loaded. For example, panning until the northeast corner leaves the loaded box triggers a
        // poll, while zooming in inside it only refreshes the markers.
        if (visibleBounds == null || loadedBounds == null ||
            !loadedBounds.contains(visibleBounds.northeast) || !loadedBounds.contains(visibleBounds.southwest)
        ) {
            AircraftManager.requestPoll("map camera idled")
            return
        }
        AircraftManager.refreshMarkers()
    }

    fun applyCameraState(state: MapState) {
        // A null camera position keeps the previous one.
        state.cameraPosition?.let { currentCameraPosition = it }
        AircraftManager.updateMapState(state)
        val camera = AircraftManager.mapState.cameraPosition
        if (camera != null) {
            // Looks up the poll interval for the exact zoom value; the !! throws if pollIntervals
            // has no entry for it.
            AircraftManager.pollIntervalMs = AircraftManager.pollIntervals[camera.zoom]!!
        }
    }

    fun fitMapToSelection(context: Context) {
        followAircraftActiveLive.value = false
        // The expanded state is toggled first, so isDetailsExpanded below already gives the new
        // state; following is switched off in both directions.
        detailsExpandedLive.value = detailsExpandedLive.value?.not()
        AircraftManager.refreshMarkers()
        var cameraEvt: CameraUpdate? = null
        val selectedMarker = getSelectedMarker() as? AircraftMarker

        if (isDetailsExpanded) {
            savedCameraPosition = currentCameraPosition
            if (selectedMarker != null) {
                var boundsUpdate: CameraUpdate.BoundsUpdate? = null
                // The 44 dp plus 196 dp inset is taken off both the top and the bottom. If those
                // 240 dp convert to 720 px, a 2400 px tall window leaves 960 px of height for the
                // bounds.
                val margin24 = 24.dpToPx()
                val padding196 = 196.dpToPx()
                // Kept clear at both the top and the bottom of the window
                val verticalInset = 44.dpToPx() + padding196
                val activity = context.findActivity()
                if (activity != null) {
                    val windowBounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
                    val width = windowBounds.width()
                    val height = windowBounds.height() - verticalInset * 2
                    // Bounds are fitted only when the reduced height is not negative and the
                    // margin is less than half the window in each direction; otherwise no camera
                    // event is sent.
                    if (height >= 0 && width >= 0 && margin24 < windowBounds.height() / 2 && margin24 < windowBounds.width() / 2) {
                        val builder = LatLngBounds.builder()
                        val aircraft = selectedMarker.aircraft
                        // The box covers the aircraft, its path points, its current marker
                        // position and its destination airport when that is known.
                        builder.include(aircraft.getPosition())
                        selectedMarker.points?.forEach { builder.include(it.coordinate) }
                        selectedMarker.currentPosition()?.let { dest -> builder.include(dest) }
                        aircraft.destinationRef.get()?.let { airport -> builder.include(airport.position) }
                        val bounds = builder.build()
                        boundsUpdate = CameraUpdate.BoundsUpdate(bounds.toMapBounds(), width, height, margin24)
                    }
                }
                cameraEvt = boundsUpdate
            }
        } else {
            // Collapsing restores the camera saved at expansion; if none was saved, the camera
            // stays where it is.
            savedCameraPosition?.let { saved ->
                val target = saved.target
                // Bearing is normalised into [0, 360)
                val bearing = if (saved.bearing <= 0f) saved.bearing % 360f + 360f else saved.bearing
                // Worked bearings: -90 becomes -90 + 360 = 270; 0 becomes 360, which the second
                // modulo turns back into 0; 45 passes through unchanged.
                val position = CameraPosition2(
                    LatLng2(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(saved.zoom, target.latitude)),
                    (bearing % 360f).toDouble(),
                    saved.tilt.toDouble()
                )
                cameraEvt = CameraUpdate.PositionUpdate(position)
            }
        }
        // Expanding and collapsing both animate over 250 ms.
        cameraEvt?.let { cameraEventState.value = MapCameraEvent(it, 250) }
    }

    fun onSelectMarker(marker: MapMarker?) {
        // Selection state is cleared first, so every branch below starts with nothing selected.
        selectedAdshex = null
        selectedAirportCode = null

        AircraftManager.selectedAircraftUpdatedAt = 0L
        val selectedAircraftMutable = AircraftManager.selectedAircraft
        selectedAircraftMutable.value = null

        // Read before selectedMarkerHolder changes, so this is the previous selection, which loses
        // its highlight.
        val currentMarker = getSelectedMarker()
        currentMarker?.setHighlighted(false)

        if (marker is AircraftMarker) {
            // The picked aircraft marker replaces any registry entry under its adshex, so the
            // marker walk finds this instance.
            AircraftRegistry.markersByAdshex()[marker.adshex] = marker
        }

        // A new ConsumableEvent is posted on every call, even for the same marker.
        selectedMarkerHolder.value = ConsumableEvent(marker)
        marker?.setHighlighted(true)

        // Any selection change collapses the details view and redraws the markers.
        if (isDetailsExpanded) {
            detailsExpandedLive.value = false
            AircraftManager.refreshMarkers()
        }

        // Picking an airport or nothing stops following; picking an aircraft leaves follow mode as
        // it was.
        when (marker) {
            is AircraftMarker -> {
                selectedAdshex = marker.adshex
                AircraftManager.selectedAircraftUpdatedAt = 0L
                selectedAircraftMutable.value = marker.aircraft
            }
            is AirportMarker -> {
                followAircraftActiveLive.value = false
                selectedAirportCode = marker.code
            }
            null -> {
                followAircraftActiveLive.value = false
            }
        }
    }

    /** Toggle Follow Mode for the selected aircraft */
    /** The follow button of the marker sheets' bindings. */
    fun toggleFollowAircraft() = toggleFollowAircraftActive()

    /**
     * Turning follow on first animates to the selected aircraft with the zoom capped at 15 (from
     * 17 it zooms out to 15; at 12 the zoom is kept), and sets the flag 100 ms later. Turning
     * follow off is immediate. The details view is collapsed in both cases.
     */
    fun toggleFollowAircraftActive() {
        detailsExpandedLive.value = false
        val newState = followAircraftActiveLive.value?.not()
        if (newState == true) {
            val targetZoom = if (currentCameraPosition.zoom > 15f) 15f else null
            animateToSelectedMarker(targetZoom, centerOnly = false)

            viewModelScope.launch {
                delay(100L)
                followAircraftActiveLive.value = newState
            }
        } else {
            followAircraftActiveLive.value = newState
        }
    }

    /**
     * The content of the latest selection event, or null before any selection.
     */
    fun getSelectedMarker(): MapMarker? = selectedMarkerHolder.value?.content

    val showCoverageLive: LiveData<Boolean> =
        settings.booleanFlow(SettingsDataStoreManager.SHOW_ALL_AIRCRAFT, false)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
            .asLiveData()
}
