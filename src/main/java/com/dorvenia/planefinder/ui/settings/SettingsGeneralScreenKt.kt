/*
 * Builds the general settings page and the row composables that it and its section use.
 * SettingsGeneralScreen resolves the NavController from the hosting fragment and gives
 * GeneralSettingsContent callbacks that pop the back stack or open the alerts and units
 * destinations. GeneralSettingsContent creates a SettingsDataStoreManager and collects the animate
 * aircraft and screen timeout settings as state. It passes them with the shared coroutine scope to
 * GeneralSettingsSection, then adds the location switch. MyLocationItem keeps the stored location
 * flag and the fine location permission in step: turning it on without permission asks for it
 * first, and the grant callback stores true.
 */
package com.dorvenia.planefinder.ui.settings

import android.Manifest
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import app.settings.GeneralSettingsSection
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.components.SwitchRow
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.push.PushRepository
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import com.dorvenia.planefinder.ui.settings.SettingsActionRow
import com.dorvenia.planefinder.ui.settings.SettingsConfirmDialog
import app.ui2.trackScreenView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Keep
@Composable
fun SettingsGeneralScreen() {
    // Resolved from the fragment hosting this composable; all three callbacks below navigate
    // through it.
    val navController = findNavController(LocalFragment.current)
    SettingsWindow {
        GeneralSettingsContent(
            onBack = { navController.popBackStack() },
            onNavigate = { navController.navigate(R.id.settingsAlertsFragment) },
            onUnitsClick = { navController.navigate(R.id.settingsUnitsScreen) }
        )
    }
}

@Composable
fun GeneralSettingsContent(onBack: () -> Unit, onNavigate: () -> Unit, onUnitsClick: () -> Unit = {}) {
    trackScreenView("Settings - General")
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val settings = SettingsDataStoreManager(context)

    SettingsPage(
        title = stringResource(id = R.string.general)
    ) {
        // onNavigate opens the alerts settings destination. The section draws the alerts summary,
        // the units entry, the animate aircraft and screen timeout switches and the push reset.
        val animateAircraft = settings.SettingFlow(SettingsDataStoreManager.animateAircraft, true).collectAsState(true)
        // As with animateAircraft, true is both the store default and the initial state, so the
        // switch shows on before the first read; both are passed on as State objects, not as
        // values.
        val screenTimeout = settings.SettingFlow(SettingsDataStoreManager.disableScreenSleep, true).collectAsState(true)
        // GeneralSettingsSection returns a content block, which is invoked here inside a Column
        // with its receiver, the current composer and 0.
        Column { GeneralSettingsSection(settings, onNavigate, onUnitsClick, scope, animateAircraft, screenTimeout)(this, currentComposer, 0) }
        MyLocationItem(settings = settings, scope = scope)

    }
}

@Composable
fun NotificationSummaryItem(settings: SettingsDataStoreManager, onNavigate: () -> Unit) {
    // Both alert flags read false until the store emits, so the summary starts empty.
    val emergencyAlertsEnabled by settings.SettingFlow(SettingsDataStoreManager.emergencyAlertsEnabled, false).collectAsState(false)
    val featuredAlertsEnabled by settings.SettingFlow(SettingsDataStoreManager.featuredAlertsEnabled, false).collectAsState(false)

    // Labels of the enabled alert kinds are joined with ", ". With neither enabled, the empty
    // string becomes null and the row shows no description; with only featured alerts on, it shows
    // just the featured flights label.
    val enabled = listOfNotNull(
        if (emergencyAlertsEnabled) stringResource(R.string.emergencies) else null,
        if (featuredAlertsEnabled) stringResource(R.string.featured_flights) else null
    ).joinToString().ifEmpty { null }

    SettingsActionRow(
        title = stringResource(R.string.alerts),
        action = { onNavigate() },
        description = enabled
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MyLocationItem(settings: SettingsDataStoreManager, scope: CoroutineScope) {
    // Permission handling is skipped in previews
    val locationPermissionState = if (!LocalInspectionMode.current) {
        // The result callback stores the flag only on grant, and a denial leaves the stored flag
        // unchanged.
        rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
            if (granted) {
                scope.launch { settings.setUserLocationActive(true) }
            }
        }
    } else {
        null
    }
    // False in previews, where the permission state is null, as well as whenever permission is not
    // granted.
    val locationGranted = locationPermissionState?.status is PermissionStatus.Granted
    val userLocationActive by settings.SettingFlow(SettingsDataStoreManager.userLocationActive, false).collectAsState(null)

    // checked is null until the stored flag loads. After that the switch shows on only when the
    // flag is true and permission is granted, so a stored true with permission revoked shows off.
    SwitchRow(
        title = stringResource(R.string.show_location_title),
        description = stringResource(R.string.show_location_description),
        checked = userLocationActive?.let { it && locationGranted }
    ) { checked ->
        if (checked && !locationGranted) {
            // Turning on without permission only asks for it, and the flag is stored later by the
            // grant callback. In previews the state is null and nothing happens.
            locationPermissionState?.launchPermissionRequest()
        } else {
            // Every other change is written directly, including turning the switch off, which
            // leaves the permission as it is.
            scope.launch { settings.setUserLocationActive(checked) }
        }
    }
}

@Composable
fun SwitchItem(title: String, checked: Flow<Boolean>, onChange: (Boolean) -> Unit) {
    // The switch value is null until the flow emits its first value.
    SwitchRow(title = title, checked = checked.collectAsState(null).value, onChange = onChange)
}

@Composable
fun ResetPushItem(scope: CoroutineScope) {
    // The dialog shows while this flag is true, and dismiss and confirm both clear it.
    val showResetPushConfirmation = remember { mutableStateOf(false) }

    SettingsActionRow(
        title = "Reset Push Token",
        action = { showResetPushConfirmation.value = true }
    )

    if (showResetPushConfirmation.value) {
        // Confirm launches the token deletion in the caller's scope and closes the dialog without
        // waiting for it to finish.
        SettingsConfirmDialog(
            message = "Warning: This action may affect your push notifications from Plane Finder",
            confirmButton = stringResource(R.string.button_continue),
            dismissButton = stringResource(R.string.button_cancel),
            onDismiss = { showResetPushConfirmation.value = false },
            onConfirm = {
                scope.launch { PushRepository.deleteFCMToken() }
                showResetPushConfirmation.value = false
            }
        )
    }
}
