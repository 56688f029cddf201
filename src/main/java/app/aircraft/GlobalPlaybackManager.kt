package app.aircraft

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.os.SystemClock
import com.dorvenia.planefinder.api.models.HistoricAircraftPayload
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import hk.FetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.floor

class GlobalPlaybackManager(
    scope: kotlinx.coroutines.CoroutineScope,
    onDataFetched: (List<AircraftPollPayload>) -> Unit,
    initialTimeSeconds: Long?
) {
    companion object {
        /**
         * isLiveFlow is true for times at or after this UTC instant.
         */
        val EPOCH_START_SECONDS = LocalDateTime.of(2023, 1, 17, 0, 0).toEpochSecond(ZoneOffset.UTC)
    }

    private val scope = scope
    private val onDataFetched = onDataFetched
    private var windowStart = 0.0
    private var windowEnd = 0.0
    private var pendingCallback: (() -> Unit)? = null
    private var historicPayload: HistoricAircraftPayload? = null
    private val _loading = MutableStateFlow(false)
    val loading = _loading
    private val _paused = MutableStateFlow(true)
    val paused = _paused
    private val _currentTimeSeconds: MutableStateFlow<Double>

    val playbackFlow: StateFlow<Long>

    val isLiveFlow: Flow<Boolean>

    private val _speed = MutableStateFlow(12.0f)
    val speed = _speed
    private val _offsetSeconds = MutableStateFlow(0.0)
    private val _offsetAlias = _offsetSeconds

    private val _seeking = MutableStateFlow(false)
    val isUserTracking = _seeking.asStateFlow()

    private val pendingFetches = CopyOnWriteArraySet<Double>()

    private val payloadCache = ConcurrentHashMap<Double, FetchResult<HistoricAircraftPayload>>()

    private val handler = Handler(Looper.getMainLooper())
    private var snappedDelta: Double? = null

    /** One playback frame, posted on the main looper while playing. */
    private val frame = Runnable { tick() }

    private var lastFrameAt = 0L

    init {
        var startTime: Long = 0
        // Offset of the initial time into its 300-second window
        val initialDeltaSeconds = if (initialTimeSeconds != null) {
            // Example: 1000 gives a delta of 100 and a start of 900. resume(100) then moves the
            // clock back to 1000.
            initialTimeSeconds % 300.0
        } else {
            0.0
        }
        if (initialTimeSeconds != null) {
            startTime = initialTimeSeconds - initialDeltaSeconds.toLong()
        } else {
            // Without an initial time, playback starts one day back at a whole minute and stays
            // paused.
            startTime = ZonedDateTime.now(ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES).minusDays(1.toLong()).toEpochSecond()
        }
        _currentTimeSeconds = MutableStateFlow(startTime.toDouble())
        playbackFlow = _currentTimeSeconds.transform<Double, Long> { emit(it.toLong()) }
            .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, startTime)
        isLiveFlow = _currentTimeSeconds.transform<Double, Boolean> { emit(it >= EPOCH_START_SECONDS) }.distinctUntilChanged()
        this.setCurrentTime(_currentTimeSeconds.value)
        Log.w("GP", "initialDeltaSeconds=${initialDeltaSeconds}")
        if (initialTimeSeconds != null) {
            this.resume(initialDeltaSeconds)
        }
    }

    fun setCurrentTime(timeSeconds: Double) {
        // Windows are 300 seconds and aligned, e.g. 1000 gives 900..1200. The payload is cleared
        // so the new window is loaded again.
        windowStart = 300.0 * floor(timeSeconds / 300.0)
        _currentTimeSeconds.value = timeSeconds
        windowEnd = windowStart + 300.0
        historicPayload = null
    }

    fun fetchPayload(snappedSeconds: Double) {
        // At most one fetch per snapped time is in flight; repeat calls return early.
        if (pendingFetches.contains(snappedSeconds)) return
        pendingFetches.add(snappedSeconds)
        scope.launch {
            val result = AircraftRepository.fetchHistoricAircraft(snappedSeconds.toLong())
            // Errors are cached too. The result is stored before it leaves pendingFetches, so it
            // is never in neither place.
            payloadCache[snappedSeconds] = result
            pendingFetches.remove(snappedSeconds)
        }
    }

    fun pause() {
        _paused.value = true
        snappedDelta = null
        // Removes every queued callback on this handler, including the one resume posts.
        handler.removeCallbacksAndMessages(null)
        lastFrameAt = 0L
    }

    fun resume(deltaSeconds: Double) {
        _paused.value = false
        snappedDelta = null
        // Zero or negative deltas leave the time unchanged.
        if (deltaSeconds > 0) {
            _currentTimeSeconds.value = _currentTimeSeconds.value + deltaSeconds
        }
        handler.post(frame.also { handler.removeCallbacks(it) })
    }

    fun seek(seconds: Long, onDataRequested: (() -> Unit)?) {
        val seaRequestState = seconds.toDouble()
        // Reset caches only when the target lies in another 300-second window or nothing is loaded
        if (300.0 * floor(seaRequestState / 300.0) != 300.0 * floor(_currentTimeSeconds.value / 300.0) || historicPayload == null) {
            AircraftRepository.cancelRequests()
            historicPayload = null
            pendingCallback = null
            pendingFetches.clear()
            payloadCache.clear()
            pendingCallback = onDataRequested
            _loading.value = true
        }
        // Within the loaded window too: its snapshot, still cached, is handed over again at the new time.
        setCurrentTime(seaRequestState)
        _seeking.value = false
        // A zero delta does not move the time.
        this.resume(0.0)
    }

    /**
     * Loads the current 5-minute window's snapshot (the clock waits for it) and hands its aircraft
     * over; then moves the clock by the elapsed time times the speed, fetching the next window a
     * minute ahead. A failed load pauses playback.
     */
    private fun tick() {
        val now = SystemClock.elapsedRealtime()
        if (historicPayload == null) {
            when (val cached = payloadCache[windowStart]) {
                null -> fetchPayload(windowStart)
                is FetchResult.SuccessResult -> {
                    historicPayload = cached.data
                    _loading.value = false
                    AircraftAnimation.config.interpolationFraction.value = ((_currentTimeSeconds.value - windowStart) / 300.0).coerceIn(0.0, 1.0).toFloat()
                    onDataFetched(cached.data.aircraft)
                    pendingCallback?.invoke()
                    pendingCallback = null
                }
                else -> {
                    _loading.value = false
                    pause()
                    return
                }
            }
        } else if (lastFrameAt != 0L && !_seeking.value) {
            val next = _currentTimeSeconds.value + (now - lastFrameAt) / 1000.0 * _speed.value
            // A window's snapshot has the aircraft at windowStart and their next points 300 s on: drawn as far on as the clock.
            AircraftAnimation.config.interpolationFraction.value = ((next - windowStart) / 300.0).coerceIn(0.0, 1.0).toFloat()
            if (next >= windowEnd) setCurrentTime(next) else _currentTimeSeconds.value = next
            if (windowEnd - next < 60.0 && payloadCache[windowEnd] == null) fetchPayload(windowEnd)
            // The recorded data ends now: the clock stops there and the end-of-playback dialog shows.
            if (next >= Instant.now().epochSecond) _seeking.value = true
        }
        lastFrameAt = now
        handler.postDelayed(frame, 100)
    }

    // The names the map's playback controls and markers use

    /** The playback time in epoch seconds. */
    val current: StateFlow<Double> get() = _currentTimeSeconds

    val historyWindow: GlobalPlaybackManager get() = this

    val timeOffset: StateFlow<Double> get() = _currentTimeSeconds

    val playbackTime: StateFlow<Long> get() = playbackFlow

    val pausedAlias get() = paused

    val speedAlias get() = speed

    val loadingFlow get() = loading

    val seekingFlow get() = isUserTracking

    fun togglePause() = if (_paused.value) resume(0.0) else pause()

    fun seekTo(seconds: Long) = seek(seconds, null)

    /** Set by [stop]: playback is over, and its map leaves it for the live map. */
    val stopped = MutableStateFlow(false)

    /** The playback bar's close and the end dialog's exit. */
    fun stop() {
        pause()
        stopped.value = true
    }
}
