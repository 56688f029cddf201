package app.ar

import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import hk.FetchResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.arRange
import com.dorvenia.planefinder.data.settings.arWelcomeSeen
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.ResourcesManager
import com.dorvenia.planefinder.utils.UnitFormatUtils
import geo.LatLng2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.map2.UserLocationManager
import com.google.maps.android.compose.MarkerState
import kotlin.math.max
import kotlin.math.sqrt

class ARViewModel(
    val dataStore: SettingsDataStoreManager
) : ViewModel() {

    // Location and range of the area being searched
    private data class Scope(
        val location: LatLng?,
        val range: Int?
    )

    private var scope = Scope(null, null)
    private var searchScopeState: CompletableJob = SupervisorJob()

    // Photo cache to avoid reloading
    private val photoCache = LruCache<String, Photo>(25)

    // Whether a refresh is in progress
    val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    // Whether the map is currently loading
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    // Whether the map is moving
    private val isMapMoving = MutableLiveData(false)
    private val isMapMovingLive: LiveData<Boolean> = isMapMoving.distinctUntilChanged()

    // The current bounds of the map
    private val boundsState = MutableStateFlow(
        boundsAround(
            UserLocationManager.ORIGIN,
            dataStore.preferenceFlow(SettingsDataStoreManager.arRange, 48280)
                .stateIn(viewModelScope, SharingStarted.Eagerly, 48280).value
        )
    )
    val bounds: StateFlow<LatLngBounds> = boundsState.asStateFlow()

    // The current range of the map
    val rangeState = MutableStateFlow(
        dataStore.preferenceFlow(SettingsDataStoreManager.arRange, 48280)
            .stateIn(viewModelScope, SharingStarted.Eagerly, 48280).value
    )
    /**
     * The range is in meters, the unit boundsAround expects, and defaults to 48280 until the
     * stored setting is available.
     */
    val range = rangeState.asStateFlow()

    init {
        viewModelScope.launch {
            dataStore.preferenceFlow(SettingsDataStoreManager.arRange, 48280).collect { r ->
                rangeState.value = r
                boundsState.value = boundsAround(UserLocationManager.ORIGIN, r)
            }
        }
    }

    // The current altitude of the map
    private val altitudeState = MutableStateFlow(0.0)
    val altitude: StateFlow<Double> = altitudeState.asStateFlow()

    private var pendingState: CompletableJob = SupervisorJob()

    // Last seen position update time of the focused aircraft
    private var lastSeenTimestamp: Long = 0

    // Whether aircraft updates are paused
    var paused = false

    var refreshJob: Job? = null

    /**
     * The calculation of what aircraft are in view
     */
    val allAircraftWithinRange = AircraftManager.aircraftData.switchMap {
        liveData {
            // Runs every max(maxDistance, 1080) ms, so never faster than once per 1080 ms. Ticks
            // that land while the map is moving or paused still sleep, and no stale list is
            // emitted. Each aircraftData emission restarts the loop through switchMap.
            while (true) {
                // Skip emission while the map is moving or updates are paused
                if (isMapMoving.value != true && !paused) {
                    // Collect aircraft in the current viewport from the registry
                    val aircraftInView = AircraftRegistry.getMarkers()
                        .filter { bounds.value.contains(it.aircraft.position) }

                    // Propagate aircraft forward
                    val arAircraft: List<ARMarkerData> = aircraftInView.map { marker ->
                        // Get the update interval
                        val updateInterval: Long = max(AircraftManager.maxDistance, 1080L)

                        // Pull the aircraft from the marker into a variable
                        val aircraft: Aircraft = marker.aircraft

                        // Update the aircraft's position
                        aircraft.updateInterpolatedPosition()

                        // Key
                        val key = marker.markerKey

                        // Current position
                        val currentPosition: LatLng2 = aircraft.let {
                            // Feet to meters, e.g. 35000 ft / 3.28084 ≈ 10668 m, so altitude
                            // matches the meter-based horizontal coordinates.
                            LatLng2(it.position.latitude, it.position.longitude, it.altitude / 3.28084)
                        }

                        // Future position
                        val futurePosition: LatLng2 = aircraft.predictPosition(
                            updateInterval
                        ).let {
                            // Only latitude and longitude are predicted; the future point keeps
                            // the current altitude, so climbs and descents show as level flight.
                            LatLng2(it.latitude, it.longitude, (aircraft.altitude / 3.28084))
                        }
                        // Tracker for the aircraft's position
                        val userLocation: MarkerState = MarkerState(aircraft.position)
                        // Get the icon
                        val icon = ResourcesManager.getIcon(
                            marker,
                            ResourcesManager.getMarkerResource(marker, 4),
                            "scale=true;tint=null;"
                        )
                        // Duration
                        val duration: Float = marker.animationDuration.toFloat()
                        // Rotation
                        val rotation: Float = marker.rotation

                        // Return the marker data
                        ARMarkerData(
                            key = key,
                            positionCurrent = currentPosition,
                            positionFuture = futurePosition,
                            markerState = userLocation,
                            icon = icon,
                            rotation = duration,
                            zIndex = rotation
                        )
                    }

                    // Emit the updated aircrafts
                    emit(arAircraft)
                }
                // Wait before the next update
                delay(max(AircraftManager.maxDistance, 1080L))
            }
        }
    }

    // Marker map
    private val aircraftMap = androidx.compose.runtime.snapshots.SnapshotStateMap<String, ARPoint>()

    // Focused aircraft
    private val focusedAircraftState = MutableLiveData<Aircraft?>(null)
    /**
     * distinctUntilChanged stops a repeated set of the same aircraft from restarting the photo
     * load and label loop.
     */
    val focusedAircraft = focusedAircraftState.distinctUntilChanged()

    // Focused distance
    private val focusedDistanceState = MutableLiveData<String?>(null)
    val focusedDistance = focusedDistanceState.distinctUntilChanged()

    /**
     * Photo of the focused aircraft
     */
    val focusedPhoto = focusedAircraft.switchMap { aircraft ->
        liveData<Photo?> {
            // Clear on focus change
            emit(null)

            // Aircraft cannot be null
            if (aircraft == null) return@liveData

            // Load and emit the photo
            emit(loadPhoto(aircraft))
        }
    }

    /**
     * Calculate the speed/altitude string
     */
    val focusedSpeedAltitude = focusedAircraft.switchMap { aircraft ->
        liveData<String> {
            // Units are read once per focus change. A unit changed in settings applies only from
            // the next focused aircraft.
            val speedUnit = dataStore.speedUnitFlow.first()
            val altitudeUnit = dataStore.altitudeUnitFlow.first()
            var lastSeenTimestamp: Long = 0

            if (aircraft != null) {
                // Emit initial value only when we have an aircraft
                val initialText: String = buildLabel(aircraft, speedUnit, altitudeUnit)
                emit(initialText)
            }

            while (true) {
                // Emits only when the position time moves past the last emitted one.
                // lastSeenTimestamp is local to this block, so each focused aircraft starts
                // fresh.
                if (aircraft != null && aircraft.posUpdateTime > lastSeenTimestamp) {
                    val updateText: String = buildLabel(aircraft, speedUnit, altitudeUnit)
                    emit(updateText)
                    // Updated after the emit so the same position time is never emitted twice by
                    // this loop.
                    lastSeenTimestamp = aircraft.posUpdateTime
                }

                // Check for updates on aircraft every 100ms
                delay(100)
            }
        }
    }

    /**
     * Generate the label text for various aircraft
     */
    private fun buildLabel(
        aircraft: Aircraft,
        speedUnit: SpeedUnit,
        altitudeUnit: AltitudeUnit
    ): String {
        // Get the string for the speed and altitude
        val speed = UnitFormatUtils.formatSpeedFromLong(aircraft.speed, speedUnit)
        val altitude = UnitFormatUtils.formatAltitudeFromLong(aircraft.altitude, altitudeUnit)

        // Combine the two dynamic values
        return "$speed • $altitude"
    }

    /**
     * Set the focused item
     */
    fun setFocusedMarker(aircraftId: String, zoom: Float) {
        // If the registry has no marker for aircraftId, focus becomes null, which clears the photo
        // and label.
        viewModelScope.launch {
            // If currently focused aircraft is different to newly focused aircraft
            val focused = focusedAircraftState
            // Refocusing the same id keeps the current object and skips the registry lookup. The
            // distance below is still recomputed on every call.
            if (focused.value?.icaoHex != aircraftId) {

                // Look up the newly focused aircraft
                val focusedAircraft = AircraftRegistry.getMarker(aircraftId)?.aircraft

                // Set the focused marker
                focused.value = focusedAircraft
            }

            // Set focused distance
            focusedDistanceState.value = UnitFormatUtils.formatDistance(
                zoom.toDouble(),
                dataStore.distanceUnitFlow.first()
            )
        }
    }

    /**
     * Only records that the welcome was seen and clears the refreshing flag; no aircraft data is
     * reloaded here.
     */
    suspend fun refresh() {
        // Set welcome done
        dataStore.putSetting(SettingsDataStoreManager.arWelcomeSeen, true)
        // Set refresh false
        refreshingState.value = false
    }

    /**
     * Load photo (cached or live from API)
     */
    private suspend fun loadPhoto(aircraft: Aircraft): Photo? {
        // Photos are keyed by icaoHex and the cache keeps at most 25 entries, least recently used
        // evicted first.
        val key = aircraft.icaoHex

        // return from cache
        photoCache.get(key)?.let { return it }

        // If the aircraft has no registration
        if (aircraft.reg.isBlank()) {
            // No registration means nothing to query by, so no fetch happens. The null result is
            // not cached, so it is rechecked on every focus.
            return null
        }

        val photos = AircraftRegistry.fetchPhotos(aircraft.reg)
        // Any non-Success result, or an empty list, returns null without caching, so the fetch is
        // retried next time.
        if (photos is FetchResult.Success<*>) {
            // Cast to a list
            @Suppress("UNCHECKED_CAST")
            val list: List<Photo> = photos.data as List<Photo>

            // Get the first element
            val photo = list.getOrNull(0)

            // If photo is not null
            if (photo != null) {
                // Cache photo
                photoCache.put(key, photo)
                // Return photo
                return photo
            }
        }

        // Reached when the fetch failed or returned no photos.
        return null
    }

    /**
     * Determine the bounds of the aircraft based on the range
     */
    private fun boundsAround(center: LatLng, radiusMeters: Int): LatLngBounds {
        // Calculate the hypotenuse
        val half = radiusMeters * sqrt(2.0)

        // Create a builder
        val b = LatLngBounds.builder()

        // Include both new corners
        b.include(
            SphericalUtil.computeOffset(center, half, 45.0)
        )
        // Offsetting radius·√2 toward 45° and 225° gives the NE and SW corners of a square whose
        // half-side is the radius. For example, 1000 m gives corners 1414 m away and a box about
        // 2000 m wide. Two opposite corners fully define the bounds.
        b.include(
            SphericalUtil.computeOffset(center, half, 225.0)
        )

        // Return the bounds
        return b.build()
    }

    companion object {
        /**
         * Needs APPLICATION_KEY in the creation extras. checkNotNull throws IllegalStateException
         * when it is absent.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ARViewModel(
                    SettingsDataStoreManager(
                        checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                    )
                )
            }
        }
    }
}
