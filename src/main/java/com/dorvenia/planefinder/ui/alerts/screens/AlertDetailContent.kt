package com.dorvenia.planefinder.ui.alerts.screens

import alertdetail.AlertDetailArgs
import alerts.AlertLocationCard
import alerts.AlertNameRow
import alerts.SearchInput
import alerts2.LoadAlertDetailAction
import alerts2.PopBackStackAction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.alerts.AlertRepository
import app.sheet.SheetHost
import app.alerts2.AlertState
import app.alerts2.AlertDetailScreen as AlertDetailNavHost
import app.alerts2.getAlert
import app.ui2.showConfirmDialog
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import kotlinx.coroutines.flow.first

/**
 * The alert detail destination's body: reads the stored alerts once, edits the one [args] names (or a new alert of
 * [alertType]) in the editor's own navigation (detail, then its searches), and on save stores and syncs the list and
 * goes back on [navController].
 */
@Composable
fun AlertDetailContent(alertType: AlertType?, navController: NavController, args: AlertDetailArgs) {
    val context = LocalContext.current
    val repository = remember { AlertRepository(context) }
    val stored = produceState<List<CustomAlert>?>(null) { value = repository.getAlerts().first() }.value ?: return
    val state = rememberSaveable(saver = AlertState.alertListSaver) {
        val saved = stored.firstOrNull { it.uuid == args.uuid }
        AlertState(saved, saved, saved?.type ?: alertType ?: AlertType.Aircraft)
    }
    val scope = rememberCoroutineScope()
    val editorNavController = rememberNavController()
    // The editor's screens are hosted like a sheet's (the airline group's back button collapses its host first).
    SheetHost(window = null, onDismiss = { navController.popBackStack() }) {
        AlertDetailNavHost(
            navController = editorNavController,
            alertState = state,
            onSaveClick = remember(scope, stored, state, navController) { LoadAlertDetailAction(scope, repository, stored, state, navController) },
            goBackOperation = remember(navController) { PopBackStackAction(navController) },
        )
    }
}

/**
 * The editor's form: the alert's value (typed, or picked on a search for aircraft and airline alerts), its name, then
 * its area (anywhere, or one picked on a map).
 */
@Composable
fun AlertDetailForm(state: AlertState, isAirlineOrAircraftAlert: Boolean, navHostController: NavHostController, modifier: Modifier = Modifier) {
    Column(modifier) {
        SearchInput(
            state = state,
            modifier = Modifier,
            autoFocus = state.isNew && !isAirlineOrAircraftAlert,
            navHostController = navHostController,
        )
        AlertNameRow(state)
        AlertLocationCard(state)
    }
}

/** The detail bar's Save: only once something changed, and never for an alert without a value. */
@Composable
fun SaveAlertAction(state: AlertState, onSaveClick: () -> Unit) {
    TextButton(
        onClick = onSaveClick,
        enabled = state.hasChanges && state.getAlert().value.isNotBlank(),
    ) {
        Text(stringResource(R.string.save))
    }
}

/**
 * Discard-changes confirmation as the detail screen asks for it: [changedAlert] discards ([callbackFn]); [confirmText],
 * back or a tap outside keeps editing ([cleanupFn]).
 */
@Composable
fun alertConfirmDialog(
    title: String,
    confirmText: String,
    changedAlert: String,
    callbackFn: () -> Unit,
    cleanupFn: () -> Unit,
) {
    showConfirmDialog(
        text = title,
        confirmLabel = changedAlert,
        dismissLabel = confirmText,
        onDismiss = cleanupFn,
        onConfirm = callbackFn,
    )
}
