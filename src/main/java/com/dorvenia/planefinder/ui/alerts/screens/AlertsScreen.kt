package com.dorvenia.planefinder.ui.alerts.screens

import alerts.AlertIcon
import alerts2.AlertsScreenContent
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.alerts.AlertRepository
import app.alerts.AlertsRepository
import app.billing.PurchaseRepository
import app.ui2.WindowContent
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import components.ScreenScaffold
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** How many alerts one user may keep. */
const val ALERT_LIMIT = 25

/**
 * The bottom bar's Alerts destination: the stored alerts, synced with the server when the screen opens. Alerts are a
 * premium feature: without premium, adding, editing or switching one opens the purchase screen instead.
 */
@Keep
@Composable
fun AlertsScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val context = LocalContext.current
    val repository = remember { AlertRepository(context) }
    val isPremium by remember { PurchaseRepository.current()?.isPremium ?: flowOf(false) }.collectAsState(initial = false)
    WindowContent {
        AlertsListScreen(
            repository = repository,
            isPremium = isPremium,
            onOpenAlert = { uuid, type ->
                navController.navigate(R.id.action_alertsScreen_to_alertDetailScreen, bundleOf("uuid" to uuid, "type" to type?.name))
            },
            onUpsell = { navController.navigate(R.id.action_alertsScreen_to_purchaseFragment, bundleOf("upsellType" to "Alerts")) },
            onBack = { navController.navigateUp() },
        )
    }
}

/**
 * The alert list ([AlertsScreenContent]: a switch per alert, swipe to delete, a tap to edit) and Add (by aircraft type, airline,
 * registration, flight number, hex code or squawk) up to [ALERT_LIMIT] alerts. Each change is stored and synced.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertsListScreen(
    repository: AlertRepository,
    isPremium: Boolean,
    onOpenAlert: (uuid: String?, type: AlertType?) -> Unit,
    onUpsell: () -> Unit,
    onBack: () -> Unit,
) {
    trackScreenView("Alerts")
    val stored = repository.getAlerts().collectAsState(initial = null).value
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { AlertsRepository.syncCustomAlerts(repository) }
    val alerts = stored.orEmpty().filterNot { it.deleted }
    val snackbar = remember { SnackbarHostState() }
    val limitMessage = stringResource(R.string.alert_limit_reached, ALERT_LIMIT)
    var choosingType by remember { mutableStateOf(false) }

    ScreenScaffold(title = stringResource(R.string.alerts), onNavigationClick = onBack) { padding ->
        Scaffold(
            modifier = Modifier.padding(padding),
            snackbarHost = { SnackbarHost(snackbar) },
            floatingActionButton = {
                Box {
                    ExtendedFloatingActionButton(
                        onClick = {
                            when {
                                !isPremium -> onUpsell()
                                alerts.size >= ALERT_LIMIT -> scope.launch { snackbar.showSnackbar(limitMessage) }
                                else -> choosingType = true
                            }
                        },
                        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
                        text = { Text(stringResource(R.string.create)) },
                    )
                    DropdownMenu(expanded = choosingType, onDismissRequest = { choosingType = false }) {
                        AlertType.entries.forEach { type ->
                            DropdownMenuItem(
                                text = { Text(alertTypeLabel(type)) },
                                leadingIcon = { AlertIcon(type) },
                                onClick = {
                                    choosingType = false
                                    onOpenAlert(null, type)
                                },
                            )
                        }
                    }
                }
            },
        ) { inner ->
            // The first-commit list: a renew card over the dimmed list when alerts are kept without premium, the empty
            // card, or the alerts (its isPremium flag means "premium expired"; the switches show on with premium).
            if (stored != null) {
                AlertsScreenContent(
                    innerPadding = inner,
                    isPremium = !isPremium,
                    alertsEmpty = alerts.isEmpty(),
                    listState = rememberLazyListState(),
                    alerts = stored,
                    isForeground = isPremium,
                    onSwitch = { alert, _ -> onOpenAlert(alert.uuid, null) },
                    onUpgrade = onUpsell,
                    onRenew = onUpsell,
                    startCollection = scope,
                    alertRepository = repository,
                    currentLocation = remember { mutableStateOf<alerts2.LocationInfo?>(null) },
                )
            }
        }
    }
}

@Composable
private fun alertTypeLabel(type: AlertType): String = when (type) {
    AlertType.Aircraft -> stringResource(R.string.aircraft_type)
    AlertType.Airline -> stringResource(R.string.airline)
    AlertType.FlightNumber -> stringResource(R.string.flight_number)
    AlertType.Registration -> stringResource(R.string.registration)
    AlertType.HexCode -> stringResource(R.string.hex_code)
    AlertType.Squawk -> stringResource(R.string.squawk)
}
