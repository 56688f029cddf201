package app.screen

import app.airport.Airport
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.map.MapViewModel
import app.ui2.showConfirmDialog
import app.auth.Feature
import app.filters2.FiltersDataStoreManager
import app.aircraft.GlobalPlaybackManager
import kotlinx.coroutines.launch
import purchase.TimelineAction
import app.settings.flow.PlaybackTimezoneSettings
import app.compose.MapLocationHandler

/**
 * Playback overlay shown once the playback timezone and speed settings are loaded.
 */
@Composable
fun PlaybackComposeLayer(
    mapViewModel: MapViewModel,
    playbackManager: GlobalPlaybackManager,
    mainViewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onSearchClick: () -> Unit,
    onNavigateToPurchase: (TimelineAction) -> Unit,
    onNavigateToFilters: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    // Get context and coroutine scope for DataStore operations
    val context = LocalContext.current
    // This scope is cancelled when the layer leaves composition, so a pending settings write
    // launched from it can be dropped.
    val coroutineScope = rememberCoroutineScope()

    // Get settings manager
    val settingsDataStoreManager = SettingsDataStoreManager(context)

    // Collect playback speed setting
    val speed by settingsDataStoreManager.getSetting(SettingsDataStoreManager.playbackSpeedKey, 12f)
        .collectAsState(initial = null)

    // Collect playback timezone setting
    val settingsPlaybackTimezone by settingsDataStoreManager.playbackTimezone.collectAsState(
        initial = null,
    )
    val authState = mainViewModel.authState.collectAsState()

    val filtersDataStoreManager = FiltersDataStoreManager(context)
    val filters by filtersDataStoreManager.filtersFlow.collectAsState(initial = null)
    // Active filters only count when the user has the filters feature
    val hasFiltersFeature = authState.value.hasFeature(Feature.FILTERS)
    // This is the number of active filters, not a time. It stays null until the filters flow
    // emits, and it is 0 without the filters feature. For example, three active filters without
    // the feature give 0.
    val startTime = filters?.count { it.active && hasFiltersFeature }

    val isLive by mapViewModel.showCoverage.collectAsState()

    // Nothing is drawn until both the timezone and speed flows have emitted, because both start as
    // null. The playback speed falls back to 12f when nothing is stored.
    settingsPlaybackTimezone?.let { timezone ->
        speed?.let { speed ->
            if (authState.value.initialized) {
                ContentLayer(
                    playbackManager = playbackManager,
                    playbackActive = authState.value.hasFeature(Feature.PLAYBACK),
                    isLive = isLive,
                    onPlaybackActiveChange = { coroutineScope.launch { mapViewModel.resetPlaybackState() } },
                    speed = speed,
                    startTime = startTime,
                    onSpeedChange = {
                        coroutineScope.launch {
                            // The manager already holds the new speed, so this only persists it
                            // for the next time playback opens.
                            settingsDataStoreManager.putSetting(SettingsDataStoreManager.playbackSpeedKey, it)
                        }
                    },
                    timezone = timezone,
                    onSelectAirport = { airport ->
                        coroutineScope.launch {
                            settingsDataStoreManager.setPlaybackTimezoneAirport(airport)
                        }
                    },
                    onAirportChange = { it?.let(MapLocationHandler(mapViewModel)) },
                    onSearchClick = onSearchClick,
                    onNavigateToPurchase = onNavigateToPurchase,
                    onNavigateToFilters = onNavigateToFilters,
                    onNavigatePop = onNavigatePop,
                )
            }
        }
    }
}

/**
 * Content layer for playback mode.
 * Hosts the playback bar, the setup sheet and the end-of-playback dialog.
 *
 * @param playbackManager The [GlobalPlaybackManager] instance.
 * @param playbackActive Whether the user has access to playback.
 * @param isLive Coverage state from the map view model.
 * @param onPlaybackActiveChange Callback when playback active state changes.
 * @param speed Saved playback speed, handed to the manager on first composition.
 * @param startTime Number of active filters, or null while filters aren't loaded.
 * @param onSpeedChange Callback when playback speed changes.
 * @param timezone Playback timezone settings.
 * @param onSelectAirport Callback when airport is selected.
 * @param onAirportChange Callback when active airport changes.
 * @param onSearchClick Callback when search button is clicked.
 * @param onNavigateToPurchase Callback to navigate to purchase screen.
 * @param onNavigateToFilters Callback to navigate to filters screen.
 * @param onNavigatePop Callback to navigate back.
 */
@Composable
fun ContentLayer(
    playbackManager: GlobalPlaybackManager,
    playbackActive: Boolean,
    isLive: Boolean,
    onPlaybackActiveChange: (Boolean) -> Unit,
    speed: Float,
    startTime: Int?,
    onSpeedChange: (Float) -> Unit,
    timezone: PlaybackTimezoneSettings,
    onSelectAirport: (Airport?) -> Unit,
    onAirportChange: (Airport?) -> Unit,
    onSearchClick: () -> Unit,
    onNavigateToPurchase: (TimelineAction) -> Unit,
    onNavigateToFilters: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    // The key is Unit, so this runs once per entry into composition. Later changes to the speed
    // parameter are not pushed here, and speed changes reach the manager through the setup sheet
    // callback instead.
    LaunchedEffect(Unit) { playbackManager.speed.value = speed }

    // These collectAsState calls take no initial value, so each flow supplies its current value on
    // the first frame.
    val playback by playbackManager.playbackFlow.collectAsState()
    val paused by playbackManager.pausedAlias.collectAsState()
    val progress by playbackManager.speed.collectAsState()
    val loading by playbackManager.loadingFlow.collectAsState()
    val seeking by playbackManager.seekingFlow.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        PlaybackBar(
            modifier = Modifier,
            epochSecond = playback,
            timezoneSettings = timezone,
            isPlaying = !paused,
            showLoading = loading,
            badgeCount = startTime,
            onCloseClick = {
                playbackManager.stop()
                onPlaybackActiveChange(false)
            },
            onPlayToggle = { playbackManager.togglePause() },
            onSearchClick = onSearchClick,
            onClick = onNavigatePop,
        )
    }

    GlobalPlaybackSetupSheet(
        isLive,
        playback,
        progress,
        { value ->
            playbackManager.speed.value = value
            // The manager is updated first so playback picks up the new speed immediately, without
            // waiting for the stored setting to round-trip.
            onSpeedChange(value)
        },
        onSelectAirport,
        onAirportChange,
        startTime,
        playbackActive,
        onNavigateToPurchase,
        { playbackManager.seekTo(it) },
        onNavigateToFilters,
        { onPlaybackActiveChange(false) },
    )

    // The dialog is composed only while seeking is true. Exit stops playback and leaves playback
    // mode, while the other choice only navigates back.
    if (seeking) {
        showConfirmDialog(
            title = stringResource(R.string.end_of_historic_playback),
            text = stringResource(R.string.end_of_historic_playback_description),
            confirmLabel = stringResource(R.string.exit_global_playback),
            dismissLabel = stringResource(R.string.update_date_time),
            onConfirm = {
                playbackManager.stop()
                onPlaybackActiveChange(false)
            },
            onDismiss = onNavigatePop,
        )
    }
}
