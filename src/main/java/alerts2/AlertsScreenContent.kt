/*
 * Lays out the alerts screen body in one of three states: a renew-premium prompt above a dimmed
 * list, an empty-state card, or the interactive alerts list. In the interactive state it builds
 * row, toggle and delete handlers from the coroutine scope, repository and current alerts. Each
 * handler is remembered, so AlertsList gets the same instances until their inputs change. The
 * surface background fills the whole box, and only the top scaffold padding is applied here, while
 * the full innerPadding is also handed to AlertsList.
 */
package alerts2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ButtonSection
import app.ui2.InfoCard
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.alerts.screens.AlertsList
import com.dorvenia.planefinder.api.models.CustomAlert
import kotlinx.coroutines.CoroutineScope
import app.alerts.AlertRepository
import app.search.BackButtonContent

/**
 * Description: Container composable for the alerts list.
 *
 * @param innerPadding scaffold padding; its top value offsets the content.
 * @param alertsEmpty to specify whether the user has added any alerts or not.
 * @param listState of the alerts list to handle scrolling.
 * @param alerts list that contains all the alerts added by the users.
 */
@Composable
internal fun AlertsScreenContent(
    innerPadding: PaddingValues,
    isPremium: Boolean,
    alertsEmpty: Boolean,
    listState: LazyListState,
    alerts: List<CustomAlert>,
    isForeground: Boolean,
    onSwitch: (CustomAlert, Boolean) -> Unit,
    onUpgrade: () -> Unit,
    onRenew: () -> Unit,
    startCollection: CoroutineScope,
    alertRepository: AlertRepository,
    currentLocation: MutableState<LocationInfo?>
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = innerPadding.calculateTopPadding())
    ) {
        // Taken only when isPremium is true and alerts exist; an empty alert list falls through to
        // the empty-state card whatever isPremium is.
        if (isPremium && !alertsEmpty) {
            Column {
                ButtonSection(
                    title = stringResource(R.string.premium_expired),
                    body = stringResource(R.string.premium_expired_alerts),
                    buttonLabel = stringResource(R.string.renew_premium),
                    onButtonClick = onRenew,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(1f)
                )
                // These handlers take no inputs and are remembered without keys, so each is
                // created once and kept while this branch stays in composition; the list below is
                // drawn at half opacity with icaoReceiverText off.
                val dismissAlert = remember { AlertDismissHandler() }
                val backDrop = remember { BackButtonContent(1) }
                val onSwitchLambda = remember { SwitchHandler() }
                AlertsList(
                    listState = listState,
                    alerts = alerts,
                    foreground = isForeground,
                    innerPadding = innerPadding,
                    onDelete = dismissAlert,
                    onUpgrade = backDrop,
                    onItemSwitch = onSwitchLambda,
                    modifier = Modifier.alpha(0.5f),
                    icaoReceiverText = false
                )
            }
        } else {
            // With no alerts only the centered info card is shown, so none of the handlers below
            // are created.
            if (alertsEmpty) {
                InfoCard(
                    iconDrawable = R.drawable.ic_alerts_empty,
                    text = stringResource(R.string.empty_custom_alerts),
                    description = stringResource(R.string.custom_alert_empty_description),
                    Modifier.align(Alignment.Center),
                    72
                )
            } else {
                // onSwitch is wrapped as the row handler and passed to AlertsList as onItemSwitch.
                val alertRowClick = remember(onSwitch) { AlertOpenHandler(onSwitch) }
                // Rebuilt when foreground state, scope, repository, alerts or onUpgrade change;
                // currentLocation is not a key, so the MutableState captured at build time is kept
                // until one of those keys changes. The result is passed as AlertsList's onUpgrade.
                val alertToggle = remember(
                    isForeground,
                    startCollection,
                    alertRepository,
                    alerts,
                    onUpgrade
                ) {
                    alertToggle2(
                        isForeground,
                        onUpgrade,
                        startCollection,
                        alertRepository,
                        alerts,
                        currentLocation
                    )
                }
                // Rebuilt whenever the scope, repository or alert list changes, so the handler
                // always holds the list currently shown.
                val alertDelete = remember(
                    startCollection,
                    alertRepository,
                    alerts
                ) { AlertDeleteHandler(startCollection, alertRepository, alerts) }
                AlertsList(
                    listState = listState, alerts = alerts,
                    foreground = isForeground,
                    innerPadding = innerPadding,
                    onDelete = alertDelete,
                    onUpgrade = alertToggle,
                    onItemSwitch = alertRowClick
                )
            }
        }
    }
}
