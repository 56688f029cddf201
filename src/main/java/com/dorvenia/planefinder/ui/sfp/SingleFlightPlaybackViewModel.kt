package com.dorvenia.planefinder.ui.sfp

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import android.os.SystemClock
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import app.singleflight.ViewModelInitializer
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.sfpFullscreenWelcomeSeen
import com.dorvenia.planefinder.data.settings.sfpSheetHalfExpanded
import geo.LatLng2
import geo.GeoUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import flightpath.PolylinePoint
import kotlin.math.abs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * Playback position is a progress in [0, 1] along the track's distance. It is mapped to a
 * timestamp, then to a position, heading, altitude and speed interpolated within one segment.
 * LiveData values are set directly, so callers must be on the main thread.
 */
class SingleFlightPlaybackViewModel(val settingsStore: SettingsDataStoreManager) : ViewModel() {

    // region Types

    data class PlaybackState(
        val progress: Float,
        val timestamp: Double,
        val coordinate: LatLng,
        val heading: Double,
        val altitude: Double,
        val speed: Double,
    ) {
        // Altitude converted from feet to metres; not part of equality.
        val position: LatLng2 = LatLng2(coordinate.latitude, coordinate.longitude, altitude / 3.28084f)

        /** The moment shown, as a UTC time of day. */
        fun timeText(): String = UnitFormatUtils.formatTimeInZone(timestamp.toLong())

        fun altitudeText(unit: AltitudeUnit): String? = UnitFormatUtils.formatAltitude(altitude, unit)

        fun speedText(unit: SpeedUnit): String? = UnitFormatUtils.formatSpeed(speed, unit)
    }

    data class UIState(
        val loading: Boolean = true,
        val error: String? = null,
        val data: SFPPayload? = null,
    )

    // endregion Types

    // region Timings

    /**
     * Point timestamps are provided in UTC timestamp format (seconds since 1970).
     * [timestamp] holds the playback progress in [0.0-1.0]; [startAltitude] and [endAltitude]
     * hold the timestamps of the first and last point.
     */
    internal var timestamp = 0.0
    internal var startAltitude = 0.0
    internal var endAltitude = 0.0

    // endregion Timings

    // region Points

    internal val trackPoints = MutableLiveData<List<PolylinePoint>>(emptyList())
    val trackPointsView: LiveData<List<PolylinePoint>> get() = trackPoints

    internal var totalDistance = 0.0
    internal var pointLabels: Any = emptyList<Any>()

    private var pendingTimestamp: Long? = null

    // endregion Points

    // region State

    internal val payload = MutableLiveData<SFPPayload>()
    val payloadView: LiveData<SFPPayload> get() = payload

    internal val uiState = MutableLiveData(UIState())
    val uiStateView: LiveData<UIState> get() = uiState

    val playbackState = MutableLiveData<PlaybackState>()
    val playbackStateView: LiveData<PlaybackState> get() = playbackState

    /** The position along the path, 0 (start) to 1 (end). */
    val progress: LiveData<Float> = playbackState.map { it.progress }

    /** The moment shown (seconds since 1970), on the profile chart's time axis. */
    val positionView: LiveData<Double> = playbackState.map { it.timestamp }

    val paused = MutableLiveData(true)
    val pausedView: LiveData<Boolean> get() = paused

    val playbackSpeed = MutableLiveData(1f)
    val playbackSpeedView: LiveData<Float> get() = playbackSpeed

    internal val followCamera = MutableLiveData(false)
    val followCameraView: LiveData<Boolean> get() = followCamera

    internal val introFinished = MutableLiveData(false)
    val introFinishedView: LiveData<Boolean> get() = introFinished

    internal val showTrail = MutableLiveData(false)
    val showTrailView: LiveData<Boolean> get() = showTrail

    internal val showLabels = MutableLiveData(false)
    val showLabelsView: LiveData<Boolean> get() = showLabels

    internal val stateIndex = MutableLiveData(4)
    val stateIndexView: LiveData<Int> get() = stateIndex

    internal val progressFraction = MutableLiveData(0f)
    /**
     * distinctUntilChanged means setting the same fraction again emits nothing.
     */
    val progressState: LiveData<Float> = progressFraction.distinctUntilChanged()

    /** How far the sheet is opened, 0 (collapsed) to 1 (expanded); the chart shows as it opens. */
    val panelFraction: LiveData<Float> get() = progressState

    /** Whether the playback speed menu shows: the speed buttons set it, the menu's dismissal clears it. */
    private val followFlow = MutableStateFlow(false)
    val followState: StateFlow<Boolean> = followFlow.asStateFlow()

    internal val introFlow = MutableStateFlow(false)
    val introState: StateFlow<Boolean> = introFlow.asStateFlow()

    /** Whether the 3D globe shows the flight instead of the 2D map. */
    val is3dMode = MutableLiveData(false)

    /** Set while the screen replaces the map with the other mode's. */
    val switchingMapMode = MutableLiveData(false)

    /** Whether the camera follows the aircraft (the follow-camera button). */
    val isFollowing: LiveData<Boolean> get() = followCamera

    /** Whether the flight is playing, so the aircraft moves. */
    val isAnimating: LiveData<Boolean> get() = isPlaying

    /** Fullscreen mode: the fullscreen button's state, and the flag its welcome card starts. */
    val fullscreenActive: MutableLiveData<Boolean> get() = introFinished
    val fullscreenFlow: MutableStateFlow<Boolean> get() = introFlow

    /** The map controls and the sheet show outside fullscreen mode. */
    val controlsVisible: LiveData<Boolean> by lazy { introFinished.map { !it } }

    /** The playback sheet's BottomSheetBehavior state (collapsed or expanded). */
    val sheetState: LiveData<Int> get() = stateIndex

    // endregion State

    companion object {
        internal const val TAG = "b"

        // One frame every 40 ms; at 1x a flight's whole path plays in one minute.
        private const val FRAME_MS = 40L
        private const val PLAYBACK_DURATION_MS = 60_000.0

        // Shared by every instance through the companion. reset and onCleared remove only the
        // calling instance's own frame callback from it.
        val mainHandler = Handler(Looper.getMainLooper())

        val viewModelFactory: ViewModelProvider.Factory = androidx.lifecycle.viewmodel.viewModelFactory {
            initializer {
                SingleFlightPlaybackViewModel(SettingsDataStoreManager(checkNotNull(this[APPLICATION_KEY])))
            }
        }

        /** [viewModelFactory] as the playback screen names it. */
        val Factory: ViewModelProvider.Factory get() = viewModelFactory

        @Composable
        fun create(): SingleFlightPlaybackViewModel {
            val context = LocalContext.current

            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            // Returns the instance already held by the owner if one exists. The initializer and
            // the captured context are used only the first time.
            return viewModel<SingleFlightPlaybackViewModel>(viewModelStoreOwner = owner, initializer = ViewModelInitializer(context))
        }

        /** The view model of the nearest ViewModelStoreOwner, as [create] gives it. */
        @Composable
        fun current(): SingleFlightPlaybackViewModel = create()
    }

    // region Track points

    fun getTrackPoints(): List<PolylinePoint> {
        return trackPoints.value ?: emptyList()
    }

    fun trackPoints(): List<PolylinePoint> = getTrackPoints()

    /** The whole path as the map's polyline points. */
    val trackCoordinates: List<LatLng2> get() = getTrackPoints().map { it.point }

    /** Loads the flight [playbackId] and shows it at [timestamp] (seconds since 1970; null: its start). */
    fun fetchData(playbackId: String, timestamp: Double?) {
        viewModelScope.launch { FetchDataCoroutine(this@SingleFlightPlaybackViewModel, playbackId, timestamp).run() }
    }

    // endregion Track points

    // region Seek

    fun setFollow(value: Boolean) {
        followFlow.value = value
    }

    fun reset() {
        paused.value = true
        pendingTimestamp = null
        mainHandler.removeCallbacks(playbackTick)
        // timestamp holds the current progress, so this rebuilds the playback state at the same
        // spot.
        seekTo(timestamp)
    }

    fun getTimestampAt(progress: Double): Double {
        val points = getTrackPoints()
        // With fewer than two points there is no segment, so the first point's timestamp is
        // returned.
        if (points.size < 2) return startAltitude
        if (progress == 0.0) return startAltitude
        val p = progress.coerceIn(0.0, 1.0)
        val targetDistance = totalDistance * p

        var coveredDistance = 0.0
        var index = 1
        // Example: totalDistance 100 and progress 0.3 give a target of 30. With segments of 20 and
        // 40, the second ends at 60 ≥ 30, so segmentProgress = (30-20)/(60-20) = 0.25. Timestamps
        // 1000 and 1200 then give 1050.
        for (endPoint in points.drop(1)) {
            val startPoint = points[index - 1]
            val segmentEndDistance = GeoUtils.distance(startPoint.coordinate, endPoint.coordinate) + coveredDistance

            // Find segment part of the distance corresponds to.
            if (segmentEndDistance >= targetDistance) {
                // Use the specific part to find interpolation value.
                val segmentProgress =
                    ((targetDistance - coveredDistance) / (segmentEndDistance - coveredDistance)).coerceIn(0.0, 1.0)

                // The timestamps of the 2 points to interpolate between.
                val timeStampedP = startPoint.timestamp
                val timeStampedN = endPoint.timestamp

                // Return the interpolated timestamp.
                return (timeStampedN - timeStampedP) * segmentProgress + timeStampedP
            }

            coveredDistance = segmentEndDistance
            index += 1
        }

        // Reached when the target lies beyond the summed segment ends, for example through
        // rounding at progress 1.0.
        return endAltitude
    }

    fun seekTo(progress: Double) {
        val points = getTrackPoints()
        if (points.size < 2) return

        // Stored before the lookup, so it is kept even when no segment is found below.
        timestamp = progress
        val targetTimestamp = getTimestampAt(progress)

        // Find the segment containing the target timestamp.
        val lastSegmentIndex = points.size - 2
        var startIndex: Int? = null
        var endIndex: Int? = null
        for (i in 0..lastSegmentIndex) {
            // The first segment whose time range contains the target wins. If none does, the state
            // is left unchanged.
            if (points[i].timestamp <= targetTimestamp && points[i + 1].timestamp >= targetTimestamp) {
                startIndex = i
                endIndex = i + 1
                break
            }
        }

        val start = startIndex ?: return
        val end = endIndex ?: return
        val segmentStart = points[start]
        val segmentEnd = points[end]

        val segDuration = segmentEnd.timestamp - segmentStart.timestamp
        // A zero-duration segment would divide by zero, so it pins to the segment start.
        val segProgress = if (abs(segDuration) > 0) {
            (targetTimestamp - segmentStart.timestamp) / segDuration
            } else {
                0.0
            }

        val interpolatedPosition = GeoUtils.interpolate(
            segmentStart.coordinate,
            segmentEnd.coordinate,
            segProgress,
        )
        // At the exact ends the recorded heading is used. Otherwise the bearing is taken from the
        // interpolated point towards the segment end.
        val interpolatedHeading = when (segProgress) {
            0.0 -> segmentStart.heading.toDouble()
            1.0 -> segmentEnd.heading.toDouble()
            else -> GeoUtils.bearing(interpolatedPosition, segmentEnd.coordinate)
        }
        val interpolatedAlt = segmentStart.altitude + (segProgress * (segmentEnd.altitude - segmentStart.altitude))
        val interpolatedSpeed = segmentStart.speed + (segProgress * (segmentEnd.speed - segmentStart.speed))

        playbackState.value = PlaybackState(
            progress = progress.toFloat(),
            timestamp = targetTimestamp,
            coordinate = interpolatedPosition,
            heading = interpolatedHeading,
            altitude = interpolatedAlt,
            speed = interpolatedSpeed,
        )
    }

    // endregion Seek

    // region Playback

    /**
     * True while the flight is playing; the play/pause button and the trail follow it.
     */
    val isPlaying: LiveData<Boolean> = paused.map { !it }

    /**
     * Plays from the current progress, or from the start when the end was reached; pauses when
     * already playing.
     */
    fun togglePlayback() {
        if (paused.value != true) {
            pausePlayback()
            return
        }
        if (getTrackPoints().size < 2) return
        if (timestamp >= 1.0) seekTo(0.0)
        paused.value = false
        pendingTimestamp = SystemClock.uptimeMillis()
        mainHandler.postDelayed(playbackTick, FRAME_MS)
    }

    fun pausePlayback() {
        paused.value = true
        pendingTimestamp = null
        mainHandler.removeCallbacks(playbackTick)
    }

    /**
     * Advances the progress by the time since the last frame, times the chosen speed: at 1x the
     * whole path plays in PLAYBACK_DURATION_MS. Stops at the end of the path.
     */
    private val playbackTick = object : Runnable {
        override fun run() {
            val last = pendingTimestamp ?: return
            val now = SystemClock.uptimeMillis()
            pendingTimestamp = now
            val speed = playbackSpeed.value ?: 1f
            val progress = (timestamp + (now - last) * speed / PLAYBACK_DURATION_MS).coerceAtMost(1.0)
            seekTo(progress)
            if (progress >= 1.0) {
                pausePlayback()
            } else {
                mainHandler.postDelayed(this, FRAME_MS)
            }
        }
    }

    // endregion Playback

    // region Intro Animation

    internal suspend fun checkAndUpdateState() {
        // Read once, not observed. Half-expanded maps to index 3 with fraction 1; anything else
        // maps to index 4 with fraction 0, matching the defaults.
        val sheetHalfExpanded = settingsStore.preferenceFlow(SettingsDataStoreManager.sfpSheetHalfExpanded, false).first()
        if (sheetHalfExpanded) {
            stateIndex.value = 3
            progressFraction.value = 1f
        } else {
            stateIndex.value = 4
            progressFraction.value = 0f
        }
    }

    /**
     * Suspends until the flag is persisted, and only then flips the intro flags.
     */
    suspend fun runIntroAnimation() {
        // Mark as seen
        settingsStore.putSetting(SettingsDataStoreManager.sfpFullscreenWelcomeSeen, true)
        introFlow.value = false
        introFinished.value = true
    }

    // endregion Intro Animation

    // region Life cycle

    override fun onCleared() {
        super.onCleared()
        mainHandler.removeCallbacks(playbackTick)
    }

    // endregion Life cycle

}
