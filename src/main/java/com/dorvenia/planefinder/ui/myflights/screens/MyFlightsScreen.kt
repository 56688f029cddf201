/*
 * Shows the user's tracked flights as a list grouped by flight phase, with a cap on how many can
 * be tracked and notification switches on some sections. The fragment entry point reads navigation
 * arguments and starts a nested nav host. The stateful MyFlightsScreen collects flights from the
 * store, notification settings and auth state, and draws nothing until both flights and settings
 * have emitted. It then hands plain values and callbacks to MyFlightsContent, which adds the
 * scaffolds and the add button. MyFlightsList sorts flights into four phase buckets, and
 * flightSection emits each bucket as a header plus one card per flight.
 */
package com.dorvenia.planefinder.ui.myflights.screens

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import app.theme.AppTheme
import components.MessageDialog
import components.ScreenScaffold
import app.ui2.trackScreenView
import app.myflights2.FlightPhase
import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore
import kotlinx.coroutines.launch
import androidx.navigation.fragment.compose.LocalFragment
import app.myflights.MyFlightsScreenArgs
import app.myflights.nav.MyFlightsNavHost
import app.myflights.FreeLimitItem
import androidx.navigation.compose.rememberNavController

/**
 * Reads the hosting fragment's nav controller and MyFlightsScreenArgs, then runs MyFlightsNavHost
 * inside the app theme. The fragment's controller is passed as the global controller, a freshly
 * remembered controller drives the inner screens, and useBackNavIcon becomes expanded.
 */
@Keep
@Composable
fun MyFlightsScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args by fragment.navArgs<MyFlightsScreenArgs>()
    AppTheme {
        MyFlightsNavHost(
            globalNavController = navController,
            navController = rememberNavController(),
            expanded = args.useBackNavIcon,
        )
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun MyFlightsContent(
    flights: List<MFFlight>,
    limitReached: Boolean,
    isSubscribed: Boolean,
    isModal: Boolean,
    onFlightClick: (MFFlight) -> Unit,
    onRemoveFlight: (MFFlight) -> Unit,
    onAddFlight: () -> Unit,
    onNavigateToPurchase: (String) -> Unit,
    isNotificationEnabled: (String) -> Boolean,
    onToggleNotification: (String) -> Unit,
) {
    // Modal screens get a back arrow and other screens get a close icon.
    ScreenScaffold(
        title = stringResource(R.string.myflights),
        navigationIcon = if (isModal) Icons.AutoMirrored.Filled.ArrowBack else Icons.Filled.Close,
    ) { padding ->
        val listState = rememberLazyListState()
        Scaffold(
            floatingActionButton = {
                FloatingActionButton(onClick = onAddFlight) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        ) {
            // The outer scaffold's padding is passed as an argument, and the value returned by the
            // call is invoked with the inner scaffold's padding, it.
            app.myflights.MyFlightsContent(
                padding,
                flights,
                listState,
                isSubscribed,
                limitReached,
                onFlightClick,
                onNavigateToPurchase,
                onRemoveFlight,
                isNotificationEnabled,
                onToggleNotification,
            )(it)
        }
    }
}

/**
 * Splits flights into in-progress, scheduled, cancelled and arrived buckets, each sorted by
 * scheduled departure, and lays them out in that order. The free-limit banner goes at the top when
 * it applies.
 */
@Composable
fun MyFlightsList(
    listState: LazyListState,
    flights: List<MFFlight>,
    limitReached: Boolean,
    isSubscribed: Boolean,
    contentPadding: PaddingValues,
    onFlightClick: (MFFlight) -> Unit,
    onRemoveFlight: (MFFlight) -> Unit,
    onNavigateToPurchase: (String) -> Unit,
    isNotificationEnabled: (String) -> Boolean,
    onToggleNotification: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collects each flight's flightState as Compose state, seeded with computeFlightState() until
    // the flow emits, and keys the result by the remoteId string. If two flights share a remoteId,
    // the later flight's phase is the one kept.
    val phases = flights.associateTo(LinkedHashMap()) { flight ->
        flight.remoteId.toString() to flight.flightState.collectAsState(initial = flight.computeFlightState()).value
    }
    // A flight counts as in progress when its phase lies strictly between ScheduledToDepart and
    // Arrived in FlightPhase's ordering.
    val inProgress = flights.filter {
        val phase = phaseOf(it, phases)
        phase > FlightPhase.ScheduledToDepart && phase < FlightPhase.Arrived
    }.sortedBy { it.depSchdTs }
    val scheduled = flights.filter { phaseOf(it, phases) == FlightPhase.ScheduledToDepart }
        .sortedBy { it.depSchdTs }
    val cancelled = flights.filter { phaseOf(it, phases) == FlightPhase.Cancelled }
        .sortedBy { it.depSchdTs }
    val arrived = flights.filter { phaseOf(it, phases) == FlightPhase.Arrived }
        .sortedBy { it.depSchdTs }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        // Leaves room below the last item for the floating action button
        contentPadding = PaddingValues(bottom = contentPadding.calculateBottomPadding() + 88.dp),
    ) {
        // The banner appears only for users who are not subscribed and have reached the cap.
        if (limitReached && !isSubscribed) {
            item(key = "limit_banner") {
                // FreeLimitItem returns a value that is invoked with the item scope. Its click
                // opens purchase with the source "MyFlights".
                FreeLimitItem { onNavigateToPurchase("MyFlights") }(this)
            }
        }
        // The keys "in_progress" and "scheduled" serve two purposes: each is the header's lazy
        // item key and also the notification setting key read and toggled by its switch.
        flightSection("in_progress", R.string.myflights_in_progress, inProgress, onFlightClick, onRemoveFlight) {
            Switch(
                checked = isNotificationEnabled("in_progress"),
                onCheckedChange = { onToggleNotification("in_progress") },
            )
        }
        flightSection("scheduled", R.string.myflights_scheduled, scheduled, onFlightClick, onRemoveFlight) {
            Switch(
                checked = isNotificationEnabled("scheduled"),
                onCheckedChange = { onToggleNotification("scheduled") },
            )
        }
        // The cancelled and arrived sections get an empty header action, so their headers show no
        // switch.
        flightSection("cancelled", R.string.myflights_cancelled, cancelled, onFlightClick, onRemoveFlight) {}
        flightSection("arrived", R.string.myflights_arrived, arrived, onFlightClick, onRemoveFlight) {}
    }
}

// Flights without a known phase are treated as cancelled
fun phaseOf(flight: MFFlight, phases: LinkedHashMap<String, FlightPhase>): FlightPhase =
    phases[flight.remoteId.toString()] ?: FlightPhase.Cancelled

/**
 * Stateful entry point that wires the store, settings and auth state to MyFlightsContent. It also
 * decides what the add button does when the cap is reached.
 */
@Composable
fun MyFlightsScreen(
    isModal: Boolean,
    store: MyFlightsStore = MyFlightsStore(LocalContext.current),
    viewModel: MainActivityViewModel = MainActivityViewModel.current(),
    onNavigateToPurchase: (String) -> Unit,
    onNavigateToMyFlightDetail: (String) -> Unit,
    onNavigateToMyFlightsSearch: () -> Unit,
) {
    trackScreenView("MyFlights")
    val scope = rememberCoroutineScope()
    // Subscription is taken from whether the auth state has a session key.
    val isSubscribed = viewModel.authState.collectAsState().value.hasSessionKey
    // Subscribers may track up to 10 flights, everyone else one
    val flightLimit = if (isSubscribed) 10 else 1
    val settings = SettingsDataStoreManager(LocalContext.current)
    // Starts as null, so the screen stays blank until the settings first emit.
    val notificationSettingsState = settings.myFlightNotifications.collectAsState(initial = null)
    // Null until the store first emits. After that, the flights are sorted by scheduled departure.
    val flights = store.flights.collectAsState(initial = null).value?.sortedBy { it.depSchdTs }

    flights?.let { sortedFlights ->
        notificationSettingsState.value?.let { notificationSettings ->
            LaunchedEffect(sortedFlights) {
                MyFlightTracker.syncFlights(store)
            }
            // A free user with 1 flight has 1 >= 1, so the limit is reached. A subscriber with 9
            // flights is under the cap, and the cap is reached at 10.
            val limitReached = sortedFlights.size >= flightLimit
            // Remembered inside the let, so the dialog flag exists only once flights and settings
            // are both loaded.
            val showLimitDialog = remember { mutableStateOf(false) }

            // Clicking a flight opens its detail by remoteId, and removing a flight runs
            // deleteFlight in the screen's scope. Any notification key missing from the settings
            // map counts as enabled.
            MyFlightsContent(
                flights = sortedFlights,
                limitReached = limitReached,
                isSubscribed = isSubscribed,
                isModal = isModal,
                onFlightClick = { flight -> onNavigateToMyFlightDetail(flight.remoteId.toString()) },
                onRemoveFlight = { flight -> scope.launch { MyFlightTracker.deleteFlight(flight, store) } },
                onAddFlight = {
                    if (!limitReached) {
                        // Below the cap, adding a flight always opens search.
                        onNavigateToMyFlightsSearch()
                    } else if (isSubscribed) {
                        // A subscriber at the cap gets the dialog. Anyone else at the cap is sent
                        // to purchase with the source "MyFlights".
                        showLimitDialog.value = true
                    } else {
                        onNavigateToPurchase("MyFlights")
                    }
                },
                onNavigateToPurchase = onNavigateToPurchase,
                isNotificationEnabled = { key -> notificationSettings[key] ?: true },
                onToggleNotification = { key -> scope.launch { settings.toggleMyFlightNotification(key) } },
            )

            // Both confirming and dismissing only clear the flag, which hides the dialog.
            if (showLimitDialog.value) {
                MessageDialog(
                    title = stringResource(R.string.myflight_limit_reached),
                    message = stringResource(R.string.myflight_limit_reached_description),
                    confirmText = stringResource(R.string.button_ok),
                    onDismiss = { showLimitDialog.value = false },
                    onConfirm = { showLimitDialog.value = false },
                )
            }
        }
    }
}

/**
 * Emits a header only when the section has flights, followed by one card per flight. Flight items
 * are keyed by the remoteId string and share the content type "flight", while headers use the
 * section key and the content type "header". An empty list therefore emits nothing.
 */
fun LazyListScope.flightSection(
    key: String,
    @StringRes titleRes: Int,
    flights: List<MFFlight>,
    onFlightClick: (MFFlight) -> Unit,
    onRemoveFlight: (MFFlight) -> Unit,
    headerAction: @Composable () -> Unit,
) {
    if (flights.isNotEmpty()) {
        item(key = key, contentType = "header") {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // The weight on the title pushes headerAction to the row's end.
                Text(text = stringResource(titleRes), modifier = Modifier.weight(1f))
                headerAction()
            }
        }
    }
    items(flights, key = { it.remoteId.toString() }, contentType = { "flight" }) { flight ->
        MyFlightCard(
            flight = flight,
            onClick = { onFlightClick(flight) },
            onRemove = { onRemoveFlight(flight) },
        )
    }
}
