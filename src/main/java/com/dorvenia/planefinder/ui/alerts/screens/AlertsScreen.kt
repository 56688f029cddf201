package com.dorvenia.planefinder.ui.alerts.screens

import alerts.AlertIcon
import alerts2.ActionAlertsScreenToAlertDetailScreen
import alerts2.AlertsScreenContent2
import alerts2.NavigateToUpsellAction
import alerts2.LocationInfo
import alertstate.AlertStateHolder
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.alerts.AlertRepository
import app.alerts.AlertsRepository
import app.billing.PurchaseRepository
import app.ui2.RequestNotificationPermission
import app.ui2.WindowContent
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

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
                val action = ActionAlertsScreenToAlertDetailScreen(uuid, type?.name)
                navController.navigate(action.actionId, bundleOf("uuid" to action.uuid, "type" to action.type))
            },
            onUpsell = remember(navController) { NavigateToUpsellAction(navController) },
            onBack = { navController.navigateUp() },
        )
    }
}

/**
 * The alert list in its first-commit frame ([AlertsScreenContent2]: a switch per alert, swipe to delete, a tap to edit)
 * and Add (by aircraft type, airline, registration, flight number, hex code or squawk) up to [ALERT_LIMIT] alerts. Each
 * change is stored and synced. Alerts arrive as notifications: without that permission the switches show off, and a
 * switch or Add asks for it.
 */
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
    val stateHolder = remember(repository) { AlertStateHolder(repository) }
    val typeMenuOpen = remember { mutableStateOf(false) }
    val pending = remember { mutableStateOf<LocationInfo?>(null) }
    RequestNotificationPermission(onGranted = {}) { permitted, requestPermission ->
        AlertsScreenContent2(
            onBack = onBack,
            airlines = stored.orEmpty(),
            hasAlerts = !isPremium,
            onAddAlert = onUpsell,
            enabled = permitted,
            requestPermission = requestPermission,
            onAction = { alert, isNew -> if (isNew) onOpenAlert(null, alert.type) else onOpenAlert(alert.uuid, null) },
            scope = scope,
            dialogState = typeMenuOpen,
            sheetState = pending,
            stateHolder = stateHolder,
        )
    }
}

/**
 * The list's Add button, extended while [expanded] (a lock on it while adding needs premium, [locked]); [menuOpen]
 * shows the alert types, and a pick opens a new alert of that type ([onAction] with true).
 */
@Composable
fun AddAlertButton(
    expanded: Boolean,
    locked: Boolean,
    modifier: Modifier,
    menuOpen: Boolean,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    onAction: (CustomAlert, Boolean) -> Unit,
) {
    Box(modifier) {
        ExtendedFloatingActionButton(
            onClick = onClick,
            expanded = expanded,
            icon = { Icon(if (locked) Icons.Filled.Lock else Icons.Filled.Add, contentDescription = null) },
            text = { Text(stringResource(R.string.create)) },
        )
        DropdownMenu(expanded = menuOpen, onDismissRequest = onDismiss) {
            AlertType.entries.forEach { type ->
                DropdownMenuItem(
                    text = { Text(alertTypeLabel(type)) },
                    leadingIcon = { AlertIcon(type) },
                    onClick = {
                        onDismiss()
                        onAction(CustomAlert(type = type), true)
                    },
                )
            }
        }
    }
}

/** The Add button's place above the bottom of the screen frame's [padding]. */
fun fabPadding(padding: PaddingValues): Modifier = Modifier.padding(bottom = padding.calculateBottomPadding())

/** Add with [ALERT_LIMIT] alerts kept: tells so on [snackbarHostState]. */
class AddAlertCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message)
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
