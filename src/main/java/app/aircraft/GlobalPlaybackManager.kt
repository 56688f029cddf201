package app.aircraft

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.internal.ads.xu3
import com.dorvenia.planefinder.api.models.HistoricAircraftPayload
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import hk.FetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.floor

class GlobalPlaybackManager(
    scope: rp.e_2,
    onDataFetched: (List<AircraftPollPayload>) -> Unit,
    initialTimeSeconds: Long?
) {
    companion object {
        /**
         * isLiveFlow is true for times at or after this UTC instant.
         */
        private val EPOCH_START_SECONDS = LocalDateTime.of(2023, 1, 17, 0, 0).toEpochSecond(ZoneOffset.UTC)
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
            .stateIn(scope, pp.q1_2(), startTime)
        isLiveFlow = pp.h_2.h(_currentTimeSeconds.transform<Double, Boolean> { emit(it >= EPOCH_START_SECONDS) })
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
    }

    fun resume(deltaSeconds: Double) {
        _paused.value = false
        snappedDelta = null
        // Zero or negative deltas leave the time unchanged.
        if (deltaSeconds > 0) {
            _currentTimeSeconds.value = _currentTimeSeconds.value + deltaSeconds
        }
        handler.post(xu3(this))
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
            setCurrentTime(seaRequestState)
            _loading.value = true
        }
        // A zero delta does not move the time.
        this.resume(0.0)
    }
}
