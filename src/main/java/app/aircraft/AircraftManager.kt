package app.aircraft

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.dorvenia.planefinder.PlaneFinderApplication
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.screen.earliestPlaybackStart
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.InterpolatingFloatMapFactory
import com.dorvenia.planefinder.api.models.FlightPathConverter
import flightpath.FlightPaths
import flightpath.MapState
import app.map5.AircraftMarker
import hk.FetchResult as ApiResult
import app.geo.bearing
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.log2

object AircraftManager {

    sealed class AircraftUpdate<out T> {
        sealed class DataUpdate<T>(open val data: T) : AircraftUpdate<T>() {
            data class Delta<T : ArrayList<AircraftPollPayload>>(override val data: T) : DataUpdate<T>(data)
            data class Full<T : List<AircraftPollPayload>>(override val data: T) : DataUpdate<T>(data)
        }

        data object Redraw : AircraftUpdate<Nothing>()
    }

    var pausedAt: Long? = null
    var pendingPollPayloads: List<AircraftPollPayload>? = null

    var lastPollTime = 0L
    var lastResponseTime = 0L
    var deltaPending = false
    var polledBounds: LatLngBounds? = null
    var retryCount = 0

    // newest position time for which a flight path was loaded
    var latestTimestamp = 0L

    val settingsStore = lazy { SettingsDataStoreManager.getInstance(PlaneFinderApplication.appContext) }

    val distanceByZoom = InterpolatingFloatMapFactory.interpolatingMapOf(
        3f to     83600L,
        4f to     45000L,
        5f to     15800L,
        6f to      5000L,
        7f to      1080L,
        8f to       360L,
        9f to       180L,
        10f to       90L,
        11f to       48L,
    )
    val radiusByZoom = InterpolatingFloatMapFactory.interpolatingMapOf(  // meters
        0f to       10000.0,
        100f to     32000.0,
        250f to     60000.0,
        1000f to    80000.0,
        3000f to   120000.0,
        10000f to  260000.0,
        20000f to  560000.0,
        30000f to  900000.0,
        40000f to 1120000.0,
    )
    val pollIntervalByZoom = InterpolatingFloatMapFactory.interpolatingMapOf(
        3f to 120000L,
        4f to 60000L,
        5f to 30000L,
        6f to 15000L,
        7f to 10000L,
    )

    var updateJob: CompletableJob = Job()
    var worker = ScopedWorker(CoroutineScope(Dispatchers.IO), WorkerTask(), null)

    var deltaPollInterval = 10000L
    var defaultPollInterval by PollIntervals::defaultPollInterval
    var pollIntervalMultiplier = 1.0

    // latitude/longitude padding factor for polled bounds, from the server's x-pf-bounds-ll-pad header
    var mapZoomScale by PollIntervals::mapZoomScale

    var mapState = MapState(null, null)
    var initialMapState = mapState

    var maxDistance = distanceByZoom.values.max()

    // a new value forces observers of aircraftData to redraw
    val pollTrigger = MutableLiveData(0L)

    var pollJob: Job = Job()

    val aircraftData = liveData<AircraftUpdate<*>>(Dispatchers.Default, 0L) {
        // With a timeout of 0 the block is cancelled as soon as no observer is active and restarts
        // on the next one, so a poll left from the previous run is cancelled first.
        pollJob.cancel("starting LiveData block")
        // Every (re)start makes observers redraw once before any data arrives.
        emit(AircraftUpdate.Redraw)
        val scope = CoroutineScope(coroutineContext)
        var trigger = pollTrigger.value
        while (coroutineContext.isActive) {
            if (pollTrigger.value != trigger) {
                emit(AircraftUpdate.Redraw)
                trigger = pollTrigger.value
            }
            val update = poll(scope)
            if (update != null) {
                emit(update)
            } else {
                // while paused, payloads that arrived meanwhile are applied as one full update
                val pending = if (isPaused()) pendingPollPayloads else null
                val fullUpdate = if (pending != null) {
                    pendingPollPayloads = null
                    applyPayloads(pending, true)
                    AircraftUpdate.DataUpdate.Full(pending)
                } else {
                    null
                }
                if (fullUpdate != null) {
                    emit(fullUpdate)
                }
            }
            // A zoom-driven interval only takes effect here, after the current iteration's poll
            // decision.
            deltaPollInterval = pendingDeltaPollInterval
            // Caps the loop at roughly 60 iterations per second.
            delay(16)
        }
    }

    var flightPathJob: CompletableJob = Job()

    val flightPathAircraft = MutableLiveData<Aircraft?>()

    /** The aircraft whose path flightPathData emitted last (its value, which a new observer gets first). */
    var flightPathAdshex: String? = null

    val flightPathData = flightPathAircraft.switchMap { aircraft ->
        liveData<List<*>> {
            // switchMap cancels this loop when flightPathAircraft changes; with a null aircraft it
            // only idles.
            while (true) {
                if (aircraft != null) {
                    val path = fetchFlightPath(aircraft)
                    if (path != null) {
                        flightPathAdshex = aircraft.adshex
                        emit(path)
                    }
                }
                delay(100)
            }
        }
    }

    var pendingDeltaPollInterval = max(defaultPollInterval, deltaPollInterval)

    private suspend fun fetchFlightPath(aircraft: Aircraft): List<*>? {
        // A path is loaded only for a position newer than the last one loaded.
        if (aircraft.posUpdateTime <= latestTimestamp) {
            return null
        }
        // makes sure the settings store has been created
        settingsStore

        if (!aircraft.isHistoric()) {
            val result = AircraftRegistry.fetchFlightPath(aircraft)
            if (result is ApiResult.Success) {
                val payload = result.data
                latestTimestamp = max(aircraft.posUpdateTime, payload.latestTimestampRef)
                return FlightPaths.fromProtoPayload(payload)
            }
            if (result is ApiResult.Error) {
                val code = result.code
                // A 404 marks this position as done, so it is not requested again every 100 ms
                // until a newer position arrives.
                if (code != null && code == 404) {
                    latestTimestamp = aircraft.posUpdateTime
                }
            }
            return null
        }

        // a historic flight's path is complete, so it is loaded only once
        val result = AircraftRegistry.fetchHistoricFlightPath(aircraft.historicFlightId!!)
        if (result is ApiResult.Success) {
            // Long.MAX_VALUE makes the check at the top return null from now on.
            latestTimestamp = Long.MAX_VALUE
            return FlightPaths.fromApiPoints(FlightPathConverter.convert(result.data))
        }
        if (result is ApiResult.Error) {
            val code = result.code
            // Other errors leave latestTimestamp unchanged, so the request is retried on the next
            // tick.
            if (code == null || code != 404) {
                return null
            }
            latestTimestamp = Long.MAX_VALUE
            return null
        }
        return null
    }

    private suspend fun poll(scope: CoroutineScope): AircraftUpdate.DataUpdate<*>? {
        if (isPaused() || mapState.extendedBounds == null) {
            return null
        }
        val startTime = SystemClock.elapsedRealtime()
        if (!isPollDue(now = startTime)) {
            return null
        }
        // The poll runs in its own child job so that requestPoll can cancel it through pollJob
        // without ending this loop.
        val deferred = scope.async { pollAircraft(startTime) }
        pollJob = deferred
        // A cancelled poll yields null; if the whole block was cancelled, the loop's isActive
        // check then ends it.
        return try {
            deferred.await()
        } catch (e: CancellationException) {
            e.message
            null
        }
    }

    fun isPollDue(
        now: Long = SystemClock.elapsedRealtime(),
        interval: Long = max(defaultPollInterval, deltaPollInterval)
    ): Boolean {
        // lastPollTime of 0 makes a poll due as soon as the uptime clock exceeds the interval.
        // Example: now 25000, last 12000, interval 10000 gives 13000 >= 10000, so a poll is due.
        return abs(now - lastPollTime) >= interval
    }

    fun isPaused(): Boolean {
        return pausedAt != null
    }

    fun requestPoll(reason: String) {
        pollJob.cancel(reason)
        lastPollTime = 0L
        // No poll runs while paused, so observers are only told to redraw.
        if (isPaused()) {
            triggerRefresh()
        }
    }

    /**
     * Updates the registered markers from [payloads]. With [fresh], every marker
     * not contained in [payloads] is left unmarked as part of the latest poll.
     */
    fun applyPayloads(payloads: List<AircraftPollPayload>, fresh: Boolean) {
        // Cleared first so that after the loop only markers in payloads are flagged.
        if (fresh) {
            AircraftRegistry.getAll().forEach { marker ->
                marker.inLatestPoll = false
            }
        }

        for (payload in payloads) {
            val posUpdateTime = payload.posUpdateTime
            val heading = payload.heading
            val altitude = payload.altitude
            val speed = payload.speed
            val historicFlightId = payload.historicFlightId

            val existing = AircraftRegistry.get(payload.adshex)
            val marker: AircraftMarker
            // A marker is reused only for the same historicFlightId; otherwise a new marker
            // replaces it under the same adshex.
            if (existing != null && existing.aircraft.historicFlightId == historicFlightId) {
                marker = existing
                val a = marker.aircraft

                var labelChanged = false
                // updates the label only if a displayed value changed
                if (AircraftMarker.settings.showLabels && !marker.flagged &&
                    AircraftMarker.settings.mode in listOf(DisplayMode.TEXT, DisplayMode.BOTH)) {
                    val speedChanged = AircraftMarker.settings.labelConfig.contains(LabelContent.SPEED) &&
                            a.speed != speed
                    val altitudeChanged = AircraftMarker.settings.labelConfig.contains(LabelContent.ALTITUDE) &&
                            a.altitude != altitude
                    if (speedChanged || altitudeChanged) {
                        labelChanged = true
                    }
                }

                if (a.isHistoric() || a.heading != heading) {
                    marker.needsUpdate = true
                }

                a.lastLocalUpdateTime = SystemClock.elapsedRealtime()

                // older positions are ignored, except for historic flights
                if (a.isHistoric() || posUpdateTime >= a.posUpdateTime) {
                    val callsign = payload.callsign
                    a.lat = payload.lat
                    a.lon = payload.lon
                    a.reg = payload.reg
                    a.flightNumber = payload.flightNumber
                    a.altitude = altitude
                    a.speed = speed
                    a.posUpdateTime = posUpdateTime
                    a.squawk = payload.squawk
                    a.route = payload.route
                    // onCallsignChanged runs before the field is assigned, so it still sees the
                    // old callsign.
                    if (callsign != a.callsign) {
                        a.onCallsignChanged(callsign)
                    }
                    a.callsign = callsign
                    a.airlineCode = payload.airlineCode
                    a.planeType = payload.planeType
                    a.dataSource = payload.dataSource
                    a.aircraftClass = payload.aircraftClass
                    a.category = payload.category
                    a.historicFlightId = historicFlightId
                    a.historicNextPosition = payload.historicNextPosition

                    val position = LatLng(a.lat, a.lon)
                    a.lastReportedPosition = position

                    // historic flights head towards their next position
                    val nextPosition = a.historicNextPosition
                    // The bearing to the next position overrides the payload heading.
                    a.heading = if (nextPosition != null) {
                        position.bearing(nextPosition.latLng).toLong()
                    } else {
                        heading
                    }

                    a.updateInterpolatedPosition()

                    a.family = AircraftTypes.types[a.planeType]?.family?.slug

                    if (labelChanged) {
                        marker.updateLabel()
                    }
                }
            } else {
                marker = AircraftMarker(Aircraft(payload))
                AircraftRegistry.put(payload.adshex, marker)
            }
            // Set even when an older position was ignored, since the aircraft was still in this
            // poll.
            marker.inLatestPoll = true
        }
    }

    fun onMapStateChanged(state: MapState) {
        val position = state.position
        if (position != null) {
            val zoom = position.zoom
            val interval = pollIntervalByZoom[zoom]!!
            if (interval != max(defaultPollInterval, deltaPollInterval)) {
                // Example: with both intervals at 10000, zoom 6 gives 15000, which is not a zoom
                // in.
                val didZoomInAcrossThreshold = interval < max(defaultPollInterval, deltaPollInterval)
                val bounds = state.extendedBounds
                val previousBounds = mapState.extendedBounds
                val isWithinPreviousBounds = bounds != null && previousBounds != null &&
                        previousBounds.contains(bounds.northeast) &&
                        previousBounds.contains(bounds.southwest)
                // Judged against the new, shorter interval, not the current one.
                val isPollOverdue = isPollDue(interval = interval)
                pendingDeltaPollInterval = interval
                Log.d("DELTA", "zoom=$zoom")
                Log.d("DELTA", "didZoomInAcrossThreshold=$didZoomInAcrossThreshold isWithinPreviousBounds=$isWithinPreviousBounds isPollOverdue=$isPollOverdue")
                Log.d("DELTA", "pendingDeltaPollInterval=$pendingDeltaPollInterval")
                // An early poll is forced only when zooming into an area already covered and the
                // shorter interval has already passed.
                if (didZoomInAcrossThreshold && isWithinPreviousBounds && isPollOverdue) {
                    requestPoll("bounded zoom across delta interval threshold")
                    Log.w("DELTA", "forcing delta poll")
                }
            }
        }
        // Assigned last, so the bounds check above compares against the previous state.
        mapState = state
    }

    fun triggerRefresh() {
        // LiveData.setValue must be called on the main thread, so this and a paused requestPoll
        // must be too.
        pollTrigger.value = SystemClock.elapsedRealtime()
    }


    // The names the map screen, its fragment, the navigation collector and playback use

    /** A poll's outcome as the map view model reads it: new aircraft data, or only a redraw. */
    sealed class PollResult<out T> {
        data class Updated<T>(val data: T) : PollResult<T>()

        data object Redraw : PollResult<Nothing>()
    }

    @Suppress("UNCHECKED_CAST")
    val pollResults: LiveData<PollResult<List<AircraftPollPayload>>> = aircraftData.map { update ->
        if (update is AircraftUpdate.DataUpdate<*>) {
            PollResult.Updated(update.data as List<AircraftPollPayload>)
        } else {
            PollResult.Redraw
        }
    }

    val aircraftUpdates: Flow<AircraftUpdate<*>> get() = aircraftData.asFlow()

    val flightPaths get() = flightPathData

    /** Setting it loads the aircraft's flight path (see flightPathData). */
    val selectedAircraft get() = flightPathAircraft

    /** 0 makes the selected aircraft's path load again from the start. */
    var selectedAircraftUpdatedAt by ::latestTimestamp

    var visibleAircraftCount = 0

    var lastBounds by ::polledBounds

    /** The bounds the latest poll covered. */
    val loadedBounds get() = polledBounds

    val pollIntervals get() = pollIntervalByZoom

    var pollIntervalMs by ::pendingDeltaPollInterval

    val refresher get() = worker

    fun refreshMarkers() = triggerRefresh()

    fun updateMapState(state: MapState) = onMapStateChanged(state)

    /** Polls at once (e.g. when following an aircraft); the loop runs it on its next turn. */
    fun pollAircraft() = requestPoll("poll requested")

    private suspend fun pollAircraft(startTime: Long): AircraftUpdate.DataUpdate<*>? =
        fetchLiveAircraftCoroutine(startTime) as AircraftUpdate.DataUpdate<*>?

    /**
     * Live polling runs while the calling coroutine does (the map while it is resumed) and pauses
     * when it ends. In playback polling stays paused: the playback clock feeds the aircraft.
     */
    suspend fun pollWhileActive() {
        if (pendingPoll == null) {
            pausedAt = null
            requestPoll("map resumed")
        }
        try {
            awaitCancellation()
        } finally {
            if (pausedAt == null) pausedAt = SystemClock.elapsedRealtime()
        }
    }

    /** The time (epoch seconds) global playback was opened at; null while live. */
    var pendingPoll: Long? = null

    fun hasPendingPoll(): Boolean = pendingPoll != null

    /** Playback's aircraft, applied by the poll loop as one full update while polling is paused. */
    var pendingPayloads by ::pendingPollPayloads

    fun emitPollTick() = triggerRefresh()

    /** Adds or updates the aircraft in [payloads] (e.g. a search result) as a poll would. */
    fun addAircraft(payloads: List<AircraftPollPayload>, fresh: Boolean) = applyPayloads(payloads, fresh)

    /** When the map last moved its markers between polls (uptime ms). */
    var lastDeltaTime = 0L

    /**
     * The zoom that shows the area around [aircraft] that radiusByZoom gives for its altitude:
     * the map spans twice that radius, e.g. 10 km on the ground gives about zoom 11, cruise
     * about zoom 4.
     */
    fun zoomForAircraft(aircraft: Aircraft): Float {
        val radius = radiusByZoom.interpolate(aircraft.altitude.toFloat()) ?: radiusByZoom.values.first()
        return log2(EARTH_CIRCUMFERENCE_M / (2 * radius)).toFloat()
    }

    private const val EARTH_CIRCUMFERENCE_M = 40_075_016.0

    private var playbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var playbackManager: GlobalPlaybackManager? = null

    /** The global playback clock: the one playback runs on, or an idle one (paused, a day back). */
    val aircraftRepository: GlobalPlaybackManager
        get() = playbackManager
            ?: GlobalPlaybackManager(playbackScope, PayloadListReceiver(), null).also { playbackManager = it }

    /**
     * Opens global playback at [timestamp] (epoch seconds): live polling pauses and a new playback
     * clock feeds the aircraft. Null goes back to live polling.
     */
    fun updateGlobalPlaybackManager(timestamp: Long?) {
        playbackManager?.pause()
        playbackScope.cancel()
        playbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        playbackManager = null
        pendingPollPayloads = null
        pendingPoll = timestamp
        if (timestamp == null) {
            pausedAt = null
            requestPoll("left playback")
        } else {
            pausedAt = SystemClock.elapsedRealtime()
            // Every start (a link, a back-stack change, the setup sheet) is held to what the signed-in user may see:
            // the earliest allowed start (3 days back without the PLAYBACK feature) up to now.
            val start = timestamp.coerceIn(earliestPlaybackStart(hasPlaybackFeature()), Instant.now().epochSecond)
            playbackManager = GlobalPlaybackManager(playbackScope, PayloadListReceiver(), start)
        }
    }

    /** Whether the signed-in user's session grants the PLAYBACK feature (read from the session store). */
    private fun hasPlaybackFeature(): Boolean = runBlocking {
        SessionDataStoreManager.getInstance(PlaneFinderApplication.appContext).getAuthState().first()
    }.hasFeature(Feature.PLAYBACK)
}
