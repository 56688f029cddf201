package com.dorvenia.planefinder.ui.alerts.screens

import alerts2.DismissibleRowContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorvenia.planefinder.api.models.CustomAlert

/**
 * The user's alerts (those not waiting to be deleted on the server), one row each: a tap goes to [onItemSwitch], the
 * row's switch to [onUpgrade], a swipe from the end to [onDelete]. [foreground] shows the switches on; with
 * [icaoReceiverText] false the rows can't be swiped away. [innerPadding]'s bottom is kept clear under the last row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertsList(
    listState: LazyListState,
    alerts: List<CustomAlert>,
    foreground: Boolean,
    innerPadding: PaddingValues,
    onDelete: (CustomAlert) -> Unit,
    onUpgrade: (CustomAlert, Boolean) -> Any?,
    onItemSwitch: (CustomAlert) -> Unit,
    modifier: Modifier = Modifier,
    icaoReceiverText: Boolean = true,
) {
    LazyColumn(
        modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding()),
    ) {
        items(alerts.filterNot { it.deleted }, key = { it.uuid }) { alert ->
            // The swipe state outlives a recomposition: it must call the latest handler, which saves the latest list.
            val delete by rememberUpdatedState(onDelete)
            val dismiss = rememberSwipeToDismissBoxState(
                confirmValueChange = { value ->
                    if (value == SwipeToDismissBoxValue.EndToStart) delete(alert)
                    value == SwipeToDismissBoxValue.EndToStart
                },
            )
            SwipeToDismissBox(
                state = dismiss,
                enableDismissFromStartToEnd = false,
                gesturesEnabled = icaoReceiverText,
                backgroundContent = { Box(Modifier.fillMaxSize().background(Color.Red)) },
            ) {
                Row(Modifier.background(MaterialTheme.colorScheme.surface)) {
                    DismissibleRowContent(
                        alert = alert,
                        enabled = foreground,
                        onClick = { onItemSwitch(alert) },
                        onEnabledChange = { on -> onUpgrade(alert, on) },
                    )
                }
            }
        }
    }
}
