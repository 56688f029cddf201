/*
 * Builds the alert edit screen. AlertDetailScreen reads the fragment's arguments, turns the alert
 * type string into an AlertType and hands it to AlertDetailContent. AlertDetailScreenImpl shows
 * the form with a save action. When there are unsaved edits, it routes both system back and the
 * toolbar arrow through a discard dialog. For a new airline or aircraft alert it opens the search
 * route once on entry. DiscardChangesDialog picks its title by whether the alert is new.
 */
package com.dorvenia.planefinder.ui.alerts.screens

import alertdetail.AlertDetailArgs
import app.alerts2.AlertState
import app.alerts2.getAlertType
import androidx.activity.compose.BackHandler
import androidx.annotation.Keep
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import components.ScreenScaffold
import app.ui2.WindowContent
import components.keyboardVisibleState
import com.dorvenia.planefinder.ui.alerts.screens.alertConfirmDialog
import app.ui2.trackScreenView
import kotlinx.coroutines.delay

@Keep
@Composable
fun AlertDetailScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = fragment.navArgs<AlertDetailArgs>()
    val alertTypeStr = args.value.alertType
    // A null string gives a null alertType, while a string that matches no AlertType constant
    // makes valueOf throw IllegalArgumentException.
    val alertType = alertTypeStr?.let { AlertType.valueOf(it) }

    WindowContent { AlertDetailContent(alertType, navController, args.value) }
}

@Composable
fun AlertDetailScreenImpl(
    state: AlertState,
    onSaveClick: () -> Unit,
    goBackOperation: () -> Unit,
    navHostController: NavHostController,
) {
    trackScreenView("Edit Alert")
    val focusManager = LocalFocusManager.current
    val keyboardVisible = keyboardVisibleState()

    // Drop focus once the keyboard has been hidden
    LaunchedEffect(keyboardVisible.value) {
        if (!keyboardVisible.value) {
            focusManager.clearFocus(force = false)
        }
    }

    var confirmDiscard by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }

    val hasChanges = state.hasChanges && !confirmDelete

    // When enabled, system back opens the discard dialog instead of leaving; when disabled, the
    // press falls through to the default back handling.
    BackHandler(hasChanges) {
        confirmDiscard = true
    }

    if (confirmDiscard) {
        DiscardChangesDialog(
            alertNew = state.isNew,
            discardChanges = {
                if (!confirmDelete) {
                    confirmDiscard = false
                    goBackOperation()
                }
            },
            keepEditing = { confirmDiscard = false }
        )
    }

    // Only the Airline and Aircraft alert types take the initial search step.
    val isAirlineOrAircraftAlert = arrayOf(AlertType.Airline, AlertType.Aircraft)
        .contains(state.getAlertType())
    // rememberSaveable keeps the flag across configuration changes and saved-state restore, so the
    // search screen opens once per new alert rather than on every recomposition or recreation.
    var runInitPost by rememberSaveable { mutableStateOf(isAirlineOrAircraftAlert && state.isNew) }

    LaunchedEffect(Unit) {
        if (runInitPost) {
            runInitPost = false
            // Waits 50 ms before navigating; the route is built from the enum name, so an Airline
            // alert goes to search/Airline.
            delay(50)
            navHostController.navigate("search/${state.getAlertType().name}")
        }
    }

    ScreenScaffold(
        onNavigationClick = {
            if (state.hasChanges) {
                confirmDiscard = true
            } else {
                goBackOperation()
            }
        },
        actions = { SaveAlertAction(state, onSaveClick) },
    ) { padding ->
        AlertDetailForm(state, isAirlineOrAircraftAlert, navHostController, Modifier.padding(padding))
    }
}

@Composable
fun DiscardChangesDialog(
    alertNew: Boolean,
    discardChanges: () -> Unit,
    keepEditing: () -> Unit
) {
    // A new alert gets the discard-alert title, while an existing one gets the discard-changes
    // title.
    val title = if (alertNew) {
        stringResource(id = R.string.discard_alert)
    } else {
        stringResource(id = R.string.discard_alert_changes)
    }
    val action = stringResource(id = R.string.discard)
    // The keep-editing label goes in as confirmText and the discard label as changedAlert,
    // together with the discard and keep-editing callbacks.
    alertConfirmDialog(
        title = title,
        confirmText = stringResource(id = R.string.keep_editing),
        changedAlert = action,
        callbackFn = discardChanges,
        cleanupFn = keepEditing
    )
}
