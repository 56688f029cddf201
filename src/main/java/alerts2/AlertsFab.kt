package alerts2

import alertstate.AlertStateHolder
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.dorvenia.planefinder.api.models.CustomAlert
import kotlinx.coroutines.CoroutineScope

/**
 * The alert list's Add button, built by [AlertsScreenBody]: extended while the list is [empty] or scrolled to the top
 * ([expanded]); a tap opens the purchase screen when adding needs premium ([locked]), tells the limit of 25 alerts on
 * [snackbarHostState], opens the alert types ([menuOpen]; a pick goes to [onAction]), or without the notification
 * permission ([permitted]) asks for it.
 */
@Composable
fun AlertsFab(
    empty: Boolean,
    innerPadding: PaddingValues,
    locked: Boolean,
    onUpsell: () -> Unit,
    permitted: Boolean,
    alerts: List<CustomAlert>,
    scope: CoroutineScope,
    limitMessage: String,
    requestPermission: () -> Unit,
    onAction: (CustomAlert, Boolean) -> Unit,
    expanded: State<Boolean>,
    menuOpen: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    pending: MutableState<LocationInfo?>,
) {
    AlertsScreenBody(
        empty, innerPadding, locked, onUpsell, permitted, alerts, scope, limitMessage, requestPermission, onAction,
        expanded, menuOpen, snackbarHostState, pending,
    ).invoke(currentComposer, 0)
}

/**
 * The list under the Add button ([AlertsScreenContent]): a renew card over the dimmed list when premium [expired], the
 * empty card, or the alerts; a switch without the notification permission ([permitted]) asks for it, renew goes to
 * [onUpsell].
 */
@Composable
fun AlertsBodyContent(
    innerPadding: PaddingValues,
    expired: Boolean,
    empty: Boolean,
    listState: LazyListState,
    alerts: List<CustomAlert>,
    permitted: Boolean,
    onAction: (CustomAlert, Boolean) -> Unit,
    scope: CoroutineScope,
    stateHolder: AlertStateHolder,
    requestPermission: () -> Unit,
    onUpsell: () -> Unit,
    pending: MutableState<LocationInfo?>,
) {
    AlertsScreenContent(
        innerPadding, expired, empty, listState, alerts, permitted, onAction, requestPermission, onUpsell, scope,
        stateHolder.repository, pending,
    )
}
