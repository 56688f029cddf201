/*
 * Lays out the alerts screen as an AppScaffold with a close button around an inner Material 3
 * Scaffold, whose snackbar host, floating action button and body share state created here. The
 * button counts as expanded only while the list's first visible item is index 0. One
 * SnackbarHostState goes to both the host and the button, so snackbars the button raises show in
 * that host. The alert limit message is resolved once with the number 25 and passed to the button.
 * dialogState and sheetState belong to the caller and are forwarded unchanged.
 */
package alerts2

import alertstate.AlertStateHolder
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.CustomAlert
import app.ui2.AppScaffold
import kotlinx.coroutines.CoroutineScope

@Composable
fun AlertsScreenContent2(
    onBack: () -> Unit,
    airlines: List<CustomAlert>,
    hasAlerts: Boolean,
    onAddAlert: () -> Unit,
    enabled: Boolean,
    requestPermission: () -> Unit,
    onAction: (CustomAlert, Boolean) -> Unit,
    scope: CoroutineScope,
    dialogState: MutableState<Boolean>,
    sheetState: MutableState<LocationInfo?>,
    stateHolder: AlertStateHolder,
) {
    AppScaffold(
        title = stringResource(R.string.alerts),
        navigationIcon = Icons.Filled.Close,
        onNavigationClick = onBack,
        showDivider = false,
        centerTitle = false,
        content = { innerPadding ->
            val empty = airlines.isEmpty()
            val listState = rememberLazyListState()
            val fabExpanded = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
            val snackbarHostState = remember { SnackbarHostState() }
            val limitMessage = stringResource(R.string.alert_limit_reached, 25)

            Scaffold(
                snackbarHost = { AlertsScaffoldContent(snackbarHostState).invoke(currentComposer, 0) },
                floatingActionButton = {
                    AlertsFab(
                        empty,
                        innerPadding,
                        hasAlerts,
                        onAddAlert,
                        enabled,
                        airlines,
                        scope,
                        limitMessage,
                        requestPermission,
                        onAction,
                        fabExpanded,
                        dialogState,
                        snackbarHostState,
                        sheetState,
                    )
                },
            ) {
                // The body gets the same listState as the button, so scrolling it drives the
                // button's expansion. It also takes AppScaffold's innerPadding.
                AlertsBodyContent(
                    innerPadding,
                    hasAlerts,
                    empty,
                    listState,
                    airlines,
                    enabled,
                    onAction,
                    scope,
                    stateHolder,
                    requestPermission,
                    onAddAlert,
                    sheetState,
                )
            }
        },
    )
}
