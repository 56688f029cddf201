/*
 * Builds the main map screen as one composable that collects state from the map, main-activity and
 * aircraft view models, the playback manager and the filters store. It passes that state, with
 * callbacks, into the floating button, the 3D welcome dialog, the receiver-wanted sheet, the
 * playback setup sheet, the shared-flight receiver and the Santa sheet. User actions either launch
 * coroutines in the composition's scope or call the navigation lambdas supplied by the caller, so
 * this screen itself never navigates.
 */
package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.aircraft.GlobalPlaybackManager
import app.auth.Feature
import app.filters2.FiltersDataStoreManager
import app.map3.MapFloatingButton
import app.screen.GlobalPlaybackSetupSheet
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.map.MapViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import purchase.TimelineAction
import santa.AircraftViewModel
import santa.SantaSheet

/**
 * Main map screen. Hosts the loading button, the 3D welcome, the receiver-wanted sheet, the global
 * playback setup sheet, the shared My Flight's add sheet and the Santa sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreen(
    mapViewModel: MapViewModel,
    playbackManager: GlobalPlaybackManager,
    mainActivityViewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    aircraftViewModel: AircraftViewModel = AircraftViewModel.provide(),
    onNavigateToMyFlights: (Boolean) -> Unit,
    onNavigateToPurchase: (TimelineAction) -> Unit,
    onNavigateToPlayback: (Long) -> Unit,
    onNavigateToReceiverForm: () -> Unit,
    onNavigateToFilters: () -> Unit,
) {
    val context = LocalContext.current
    // Jobs launched from this scope are cancelled when MapScreen leaves the composition, so a
    // pending fly-to or dismissal does not outlive the screen.
    val coroutineScope = rememberCoroutineScope()

    val isLoading by mapViewModel.loading.collectAsState()
    val receiverWantedLocation by mapViewModel.receiverWantedLocation.collectAsState()
    val showCoverage by mapViewModel.showCoverage.collectAsState()

    // The button appears only while the map reports loading; tapping it first suspends on
    // getLocation and then asks the map to fly to that result.
    if (isLoading) {
        MapFloatingButton(
            onClick = {
                coroutineScope.launch {
                    mapViewModel.requestFlyToCenter(mapViewModel.getLocation())
                }
            },
        )
    }

    // The 3D welcome, the first time the map is on the globe; dismissing it stores it seen
    val is3D by remember(mapViewModel) { mapViewModel.settings.preferenceFlow(SettingsDataStoreManager.map3dModeActive, false) }.collectAsState(false)
    // The two initial values (is3D false, welcomeSeen true) keep the dialog condition false until
    // both stored preferences have been read, so the welcome cannot flash on start for a user who
    // has already seen it.
    val welcomeSeen by remember(mapViewModel) { mapViewModel.settings.preferenceFlow(SettingsDataStoreManager.map3dWelcomeSeen, false) }.collectAsState(true)
    if (is3D && !welcomeSeen) {
        welcomeDialog(onDismiss = { coroutineScope.launch { mapViewModel.dismiss3DWelcome() } })
    }

    // Receiver-wanted prompt sheet
    receiverWantedLocation?.let { wanted ->
        ReceiverWantedSheet(
            location = wanted,
            onNavigateToReceiverForm = onNavigateToReceiverForm,
            onDismiss = { mapViewModel.dismissReceiverWantedDialog() },
        )
    }

    // Global Playback Setup Sheet
    val settingsManager = SettingsDataStoreManager(context)
    val authState by mainActivityViewModel.authState().collectAsState()
    val playbackStartTime by playbackManager.playbackFlow.collectAsState()
    val currentSpeedAlias by playbackManager.speedAlias.collectAsState()
    // Remembered so the same manager and its flow survive recompositions.
    val filtersDataStoreManager = remember { FiltersDataStoreManager(context) }
    // Null until the store first emits, which makes selectedIndex null as well at that point.
    val filters by filtersDataStoreManager.filtersFlow.collectAsState(initial = null)
    val hasFiltersFeature = authState.hasFeature(Feature.FILTERS)
    val hasPlaybackFeature = authState.hasFeature(Feature.PLAYBACK)

    // selectedIndex counts active filters only when the user has the FILTERS feature: three active
    // filters give 3 with the feature, 0 without it, and null before the filters load.
    GlobalPlaybackSetupSheet(
        playbackEnabled = showCoverage,
        selectedEpoch = playbackStartTime,
        speed = currentSpeedAlias,
        onSpeedSelected = { time ->
            coroutineScope.launch {
                // Writes straight to the manager's speed state; the speed shown in the sheet comes
                // from speedAlias, which is collected above from the same manager.
                playbackManager.speed.value = time
            }
        },
        onTimezoneAirportSelected = { visible ->
            coroutineScope.launch {
                // Persists the timezone-airport choice through a settings manager created in this
                // composition.
                settingsManager.setPlaybackTimezoneAirport(visible)
            }
        },
        onJumpToAirportLocation = { location ->
            mapViewModel.requestFlyToCenter(location)
        },
        selectedIndex = filters?.count { it.active && hasFiltersFeature },
        isPremium = hasPlaybackFeature,
        onNavigateToPurchase = onNavigateToPurchase,
        onStartPlayback = onNavigateToPlayback,
        onNavigateToFilters = onNavigateToFilters,
        onDismiss = { coroutineScope.launch { mapViewModel.resetPlaybackState() } },
    )

    // A shared My Flight's add sheet
    MyFlightShareReceiver(
        mapViewModel = mapViewModel,
        onNavigateToMyFlights = onNavigateToMyFlights,
        onNavigateToPurchase = onNavigateToPurchase,
    )

    // Skipping the partial state means the sheet is either fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSheet by aircraftViewModel.showSheet.collectAsState()
    val aircraftSelected by aircraftViewModel.aircraftSelected.collectAsState()
    // Shared in the composition's scope, so it is cancelled when MapScreen leaves the composition
    val sheetDismissed by remember(aircraftViewModel) {
        // Keyed on the view model so stateIn runs once per instance. Calling it on every
        // recomposition would start another eager collector in the scope each time.
        aircraftViewModel.settingsManager
            .getPreferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, false)
            .stateIn(coroutineScope, SharingStarted.Eagerly, false)
    }.collectAsState()
    val isLoadingAircraftRoute by aircraftViewModel.isLoadingAircraftRoute.collectAsState()

    // The arguments are positional, so their order must match SantaSheet's parameters: route
    // loader, continue action, save action, then close action.
    SantaSheet(
        showSheet,
        sheetState,
        aircraftSelected,
        sheetDismissed,
        isLoadingAircraftRoute,
        { hex -> aircraftViewModel.loadAircraftRoute(hex) },
        {
            // The steps run one after another in a single coroutine, so the route view closes and
            // the camera returns to the user's location only after dismissBannerContinuation
            // returns.
            coroutineScope.launch {
                dismissBannerContinuation(sheetState, aircraftViewModel, mapViewModel)
                aircraftViewModel.closeRouteView()
                mapViewModel.requestFlyToCenter(mapViewModel.getLocation())
            }
        },
        { aircraftViewModel.saveAircraft(context, aircraftSelected) },
        { aircraftViewModel.closeRouteView() },
    )
}
