/*
 * Keeps the aircraft selection for the detail screen and derives polling streams from it. Each
 * time selectedAircraft changes, switchMap restarts a 100 ms loop for the payload, for the
 * aircraft's own position and for an optional diversion toggle. payloadLiveData and
 * aircraftLiveData share the throttle timestamps lastPayloadFetchMillis and lastSingleFetchMillis,
 * and the payload loop resets both on each selection. selectAircraft cancels fetchJob's children,
 * resets fleet to Idle and then launches the photo fetch under fetchJob, so unfinished work for
 * the earlier aircraft is cancelled first. Settings reach callers as StateFlows read from the
 * injected SettingsDataStoreManager.
 */
package app.aircraft.ui

import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import hk.FetchResult
import app.state.LoadState
import com.dorvenia.planefinder.api.models.AirlineFleetEntry
import app.photos.PhotoRepository
import ui.aircraft.detail.AircraftOverviewTask
import ui.aircraft.detail.FleetChartLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * It needs a SettingsDataStoreManager at construction, which each of the companion's two factories
 * builds from an Application or a Context.
 */
class AircraftViewModel(
    val dataStore: SettingsDataStoreManager
) : ViewModel() {

    /**
     * Null means nothing is selected. Every switchMap below builds a fresh LiveData on each
     * assignment, so setting it restarts their loops even when the same aircraft is set again.
     */
    val selectedAircraft = MutableLiveData<Aircraft?>()

    companion object {
        // It reads the Application from the CreationExtras, and checkNotNull throws
        // IllegalStateException when APPLICATION_KEY is absent.
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                AircraftViewModel(SettingsDataStoreManager(checkNotNull(this[APPLICATION_KEY])))
            }
        }

        // It scopes the view model to the nearest LocalViewModelStoreOwner. remember(context)
        // keeps one initializer lambda while the Context stays the same. The factory is rebuilt on
        // each recomposition but is only used when the store holds no AircraftViewModel yet.
        @Composable
        fun get(): AircraftViewModel {
            val context = LocalContext.current
            val initializer: CreationExtras.() -> AircraftViewModel = remember(context) {
                { AircraftViewModel(SettingsDataStoreManager(context)) }
            }

            // Composing this outside any owner throws with the message below.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }

            val factory = viewModelFactory {
                addInitializer(AircraftViewModel::class, initializer)
            }

            return viewModel<AircraftViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = factory,
                extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    // The extras go to the factory, but this initializer ignores them because it
                    // builds from the captured Context.
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                },
            )
        }
    }

    /**
     * It is the parent for selection-scoped work (the photo fetch and the fleet chart load). As a
     * SupervisorJob, it keeps one child's failure from cancelling its siblings. Passing it to
     * launch replaces viewModelScope's Job as the parent.
     */
    val fetchJob = SupervisorJob()

    // Polls the payload of the selected aircraft every 100 ms
    val payloadLiveData: LiveData<FetchResult<AircraftPayload>> = selectedAircraft.switchMap { aircraft ->
        liveData {
            // latestValue is non-null only when this block restarts after losing its observers, so
            // Loading is shown on a selection's first run but not when an observer returns.
            if (latestValue == null) { emit(FetchResult.Loading) }

            // Resetting both throttles lets the new selection's first pass fetch at once instead
            // of waiting out the previous aircraft's window.
            this@AircraftViewModel.lastSingleFetchMillis = 0L
            this@AircraftViewModel.lastPayloadFetchMillis = 0L

            // It runs until this block's coroutine is cancelled, which happens when switchMap
            // moves to a new selection's LiveData.
            while (true) {
                if (aircraft != null) {
                    val newPayloadResult = fetchPayload(aircraft)

                    // Null means the 30-second throttle in fetchPayload skipped this pass, so
                    // observers keep the last result. At 100 ms per pass, about one pass in 300
                    // fetches.
                    if (newPayloadResult != null) {
                        emit(newPayloadResult)
                    }
                }

                delay(100)
            }
        }
    }

    val aircraftLiveData: LiveData<Aircraft> = selectedAircraft.switchMap { aircraft ->
        liveData {
            // Per selection: the previous selection's loop runs on for a while after the switch.
            var lastEmittedMillis = 0L
            // It emits the selection at once, so observers need not wait a poll interval.
            if (aircraft != null) {
                emit(aircraft)
            }

            val pollIntervalMillis = 100L
            while (true) {
                if (aircraft != null) {
                    val ts = aircraft.posUpdateTime
                    // lastEmittedMillis starts at 0, so the first pass emits again right after the
                    // initial emit whenever posUpdateTime is above 0.
                    val isNewer = ts > lastEmittedMillis

                    if (isNewer) {
                        Log.d("AircraftViewModel", "emitting aircraft ${aircraft.icaoHex} ts=$ts")
                        // copy() gives each emission its own object, separate from the instance
                        // the loop keeps polling.
                        val copiedAircraft = aircraft.copy()
                        emit(copiedAircraft)
                        lastEmittedMillis = aircraft.posUpdateTime
                    }
                    else {
                        // A single-aircraft refresh is requested only when no newer position was
                        // seen, and that refresh throttles itself to once per 10 s of
                        // elapsedRealtime.
                        val currentTime = SystemClock.elapsedRealtime()
                        refreshSingleAircraft(aircraft, currentTime)
                    }
                }

                delay(pollIntervalMillis)
            }
        }
    }

    /**
     * It flattens each aircraft emission into a poll payload. distinctUntilChanged then drops any
     * payload that equals the previous one under AircraftPollPayload's equals.
     */
    val aircraftPayloadFlow: Flow<AircraftPollPayload> =
        aircraftLiveData
            .asFlow()
            .map { a ->
                AircraftPollPayload(
                    a.icaoHex,
                    a.latitude,
                    a.longitude,
                    a.callsign,
                    a.flightNumber,
                    a.altitude,
                    a.heading,
                    a.speed,
                    a.posUpdateTime,
                    a.dataSource,
                    a.squawk,
                    a.route,
                    a.reg,
                    a.planeType,
                    a.airlineCode,
                    a.category,
                    a.aircraftClass,
                    a.historicFlightId,
                    a.historicNextPosition,
                )
            }
            .distinctUntilChanged()

    /**
     * It holds fetchDetails' photo result, and clearSelection and each fetchDetails call reset it
     * to Loading.
     */
    val loadingState = MutableStateFlow<FetchResult<Any?>>(FetchResult.Loading)
    val loadingFlow: StateFlow<FetchResult<Any?>> = loadingState.asStateFlow()

    /**
     * Each selection and each clearing reset it to Loading.
     */
    val detailsState = MutableStateFlow<FetchResult<Any?>>(FetchResult.Loading)
    val detailsFlow: StateFlow<FetchResult<Any?>> = detailsState.asStateFlow()

    /** The fleet of the shown aircraft's airline and type, as FetchFleetAction fetched it. */
    val fleet = MutableStateFlow<FetchResult<List<AirlineFleetEntry>>>(FetchResult.Idle)

    /** [fleet] for its age chart. */
    val fleetState: StateFlow<LoadState<List<AirlineFleetEntry>>> = fleet.map {
        // Idle and Loading both map to LoadState.Loading, so the chart shows loading until a fleet
        // fetch ends. Eagerly keeps this collecting for the view model's whole life.
        when (it) {
            is FetchResult.Success -> LoadState.Success(it.data)
            is FetchResult.Error -> LoadState.Error(it.error)
            else -> LoadState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.Loading)

    /** The fleet chart's load (FleetChartLoader): fetches [payload]'s fleet while none is loaded. */
    @Suppress("UNCHECKED_CAST")
    fun loadFleet(payload: AircraftPayload) {
        // The load runs under fetchJob, so the cancelChildren in selectAircraft stops a load begun
        // for the previous aircraft. The cast lets the FleetChartLoader object act as the
        // coroutine body.
        viewModelScope.launch(fetchJob, block = FleetChartLoader(this, payload, null) as suspend CoroutineScope.() -> Unit)
    }

    fun codeFormatFlow(): StateFlow<AirportCodeType> {
        // Each call starts its own eager collection in viewModelScope, which lasts until the view
        // model is cleared. Until the store's first value arrives, readers see IATA.
        return dataStore.airportCodeTypeFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = AirportCodeType.IATA,
        )
    }

    /**
     * It follows codeFormatFlow's pattern, starting from AltitudeUnit.default().
     */
    fun altitudeUnitFlow(): StateFlow<AltitudeUnit> = dataStore.altitudeUnitFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AltitudeUnit.default(),
    )

    /**
     * It exposes the stored speed unit and starts from SpeedUnit.default().
     */
    fun distanceUnitFlow(): StateFlow<SpeedUnit> =
        dataStore.speedUnitFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SpeedUnit.default(),
        )

    fun clearSelection() {
        // Setting null restarts each switchMap: the payload and aircraft loops then only sleep,
        // and fakeDiversion's block returns at once.
        selectedAircraft.value = null
        detailsState.value = FetchResult.Loading
        loadingState.value = FetchResult.Loading
    }

    fun selectAircraft(aircraft: Aircraft) {
        selectedAircraft.value = aircraft
        detailsState.value = FetchResult.Loading
        // The fleet chart loads only from Idle, so each new aircraft gets its own airline's fleet;
        // a fetch still running for the last aircraft is cancelled so it can't land after this.
        fetchJob.cancelChildren()
        fleet.value = FetchResult.Idle

        viewModelScope.launch(fetchJob) {
            // The limit of 1 is passed on to PhotoRepository.fetchPhoto.
            fetchDetails(aircraft.reg, 1)
        }
    }

    /**
     * It publishes Loading, then either the repository's result or an empty SuccessResult. A
     * missing registration and a null result both end as an empty list, so after a normal return
     * loadingState is never left at Loading.
     */
    suspend fun fetchDetails(reg: String?, limit: Int?) {
        loadingState.value = FetchResult.Loading

        if (reg.isNullOrEmpty()) {
            loadingState.value = FetchResult.SuccessResult(
                emptyList<Any>()
            )
            return
        }

        val result = PhotoRepository.fetchPhoto(reg, limit)

        if (result != null) {
            loadingState.value = result
        } else {
            loadingState.value = FetchResult.SuccessResult(
                emptyList<Any>()
            )
        }
    }

    /** A photo of [payload] was opened: AircraftOverviewTask loads all of its photos (not just the first) for the viewer. */
    suspend fun onPhotoOpened(payload: AircraftPayload) = coroutineScope {
        // The registration falls back from the nested aircraft's to the payload's. invoke(this)
        // runs the task in this coroutineScope, so onPhotoOpened returns only after the task and
        // anything it launches there finish.
        AircraftOverviewTask(this@AircraftViewModel, payload.aircraft?.registration ?: payload.registration ?: "").invoke(this)
    }

    /**
     * lastSingleFetchMillis holds elapsedRealtime values, while lastPayloadFetchMillis holds
     * wall-clock milliseconds. The payload loop resets both to 0 on each selection.
     */
    var lastSingleFetchMillis = 0L
    var lastPayloadFetchMillis = 0L

    suspend fun fetchPayload(
        aircraft: Aircraft
    ): FetchResult<AircraftPayload>? {
        // It uses the application's clock once the singletons are initialized, and otherwise the
        // system wall clock, both in epoch milliseconds.
        val now = if (PlaneFinderApplication.SingletonAccessors.isInitialized()) {
            PlaneFinderApplication.kronosClock.now().posixTimeMs
        }
        else {
            System.currentTimeMillis()
        }

        // abs treats a time up to 30 s before the last fetch like one after it. For example, with
        // the last fetch at 1,000,000, a call at 1,020,000 returns null and one at 1,031,000
        // fetches.
        if (kotlin.math.abs(now - lastPayloadFetchMillis) < 30000L) return null
        // The stamp is set before the fetch, so the window counts from the attempt, not from its
        // result.
        lastPayloadFetchMillis = now

        // A restricted aircraft gets an empty payload as a success, without calling
        // AircraftRegistry.
        if (aircraft.isRestricted) {
            return FetchResult.SuccessResult(AircraftPayload.empty)
        }

        Log.d("AircraftViewModel", "fetching aircraft payload for ${aircraft.icaoHex}")

        return AircraftRegistry.fetchAircraftPayload(aircraft)
    }

    var lastEmittedMillis = 0L

    /**
     * It looks the aircraft up again only when the 10 s call throttle has passed and no local
     * update has come for 10 s. For example, a last local update at 50,000 qualifies at now 60,000
     * but not at 59,999.
     */
    suspend fun refreshSingleAircraft(aircraft: Aircraft, now: Long) {
        val SINGLE_FETCH_THROTTLE = 10000L
        if (kotlin.math.abs(now - lastSingleFetchMillis) < SINGLE_FETCH_THROTTLE) {
            return
        }
        // The stamp is set before the staleness check, so a call that returns early still uses up
        // the 10 s window.
        lastSingleFetchMillis = now

        val lastUpdateTime = aircraft.lastLocalUpdateTime
        val aircraftIcaoHex = aircraft.icaoHex

        val NO_UPDATE_FETCH_MILLIS = 10000L

        val hasStaleUpdateTime =
            now >= lastUpdateTime + NO_UPDATE_FETCH_MILLIS

        val isHistorical = aircraft.hasHistoricFlight

        // Aircraft with a historic flight are never looked up again here.
        if (!hasStaleUpdateTime || isHistorical) {
            return
        }

        Log.w("AircraftViewModel", "fetching aircraft single for $aircraftIcaoHex")

        val statusCode = AircraftRegistry.lookup(
            aircraftIcaoHex,
            AircraftRegistry.LookupType.Adshex)

        // A 404 means the lookup found no such aircraft, so its marker is dropped from the
        // registry's markers.
        if (statusCode == 404) {
            val markerRegistry = AircraftRegistry.markers()
            markerRegistry.remove(aircraftIcaoHex)
            viewModelScope.launch(Dispatchers.Main) { }
        }
    }

    /**
     * It holds the elapsedRealtime of the last diversion toggle and is reset whenever a
     * fakeDiversion block starts.
     */
    var lastFakeDiversionMillis = 0L

    // While the internal preview setting is on, toggles the diversion flag every 10 seconds
    val fakeDiversion: LiveData<Boolean> = selectedAircraft.switchMap { aircraft ->
        var hasEmitted = false
        // hasEmitted is created once per selection by switchMap and survives restarts of this
        // builder block. It serves both as the toggled value and as the record of what was last
        // emitted.
        liveData {
            if (aircraft == null) return@liveData

            val hasClosestTraversalIntentFlow = dataStore.preferenceFlow(
                SettingsDataStoreManager.internalPreviewIntermittentDiversion, false
            )

            // The setting is read once per block start, so a change takes effect on the next
            // selection or restart.
            val nextTraversalDirection = hasClosestTraversalIntentFlow.first()
            // A fresh selection emits false. After a restart, it emits the setting's value when
            // the toggle last emitted true.
            emit(nextTraversalDirection.takeIf { hasEmitted } ?: false)

            lastFakeDiversionMillis = SystemClock.elapsedRealtime()

            while (true) {
                val now = SystemClock.elapsedRealtime()

                // This is true once more than 10 s have passed since the last toggle. For example,
                // a start at 5,000 first toggles on the pass after 15,000.
                val isInCountdown =
                    (abs(now - lastFakeDiversionMillis) > 10000L)

                if (nextTraversalDirection && isInCountdown) {
                    lastFakeDiversionMillis = now
                    hasEmitted = !hasEmitted
                    emit(hasEmitted)
                }

                // At 16 ms per pass, a toggle lands at most about 16 ms after the 10 s mark.
                delay(16L)
            }
        }
    }
        .distinctUntilChanged()

    override fun onCleared() {
        super.onCleared()
        // Cancelling fetchJob itself, not just its children, also makes any later launch under it
        // start already cancelled.
        this.fetchJob.cancel()
    }
}
