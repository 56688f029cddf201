/*
 * Renders the My Flights screen body as a ScopedContentLambda over PaddingValues: a full-size box
 * on the theme background that shows either an empty-state card or the flight list. All state
 * arrives through the constructor. The flights, the premium and limit flags, and every callback
 * are forwarded unchanged to MyFlightsList, so this class decides nothing beyond the empty check.
 */
package app.myflights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.myflights.screens.MyFlightsList
import app.ui2.InfoCard
import app.ui2.ScopedContentLambda

/**
 * Each lambda is held as given and is never called here, only handed to MyFlightsList; isPremium
 * reaches the list under the name isSubscribed.
 */
class MyFlightsContent(
    private val navState: PaddingValues,
    private val flights: List<MFFlight>,
    private val listState: LazyListState,
    private val isPremium: Boolean,
    private val limitReached: Boolean,
    private val onFlightClick: (MFFlight) -> Unit,
    private val onNavigateToPurchase: (String) -> Unit,
    private val onRemoveFlight: (MFFlight) -> Unit,
    private val isNotificationEnabled: (String) -> Boolean,
    private val onToggleNotification: (String) -> Unit,
) : ScopedContentLambda<PaddingValues> {
    @Composable
    override fun invoke(it: PaddingValues) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(top = navState.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            // An empty list shows a centred placeholder card instead of the grouped list, so
            // MyFlightsList never receives an empty list.
            if (flights.isEmpty()) {
                InfoCard(
                    drawable = R.drawable.ic_myflights_empty,
                    title = stringResource(R.string.no_flights_added),
                    message = stringResource(R.string.myflights_empty_message),
                    modifier = Modifier.align(Alignment.Center),
                    72,
                )
            } else {
                // navState is also handed on as the list's padding, while this Box applies only its
                // top edge.
                MyFlightsList(
                    listState = listState,
                    flights = flights,
                    isSubscribed = isPremium,
                    limitReached = limitReached,
                    contentPadding = navState,
                    onFlightClick = onFlightClick,
                    onNavigateToPurchase = onNavigateToPurchase,
                    onRemoveFlight = onRemoveFlight,
                    isNotificationEnabled = isNotificationEnabled,
                    onToggleNotification = onToggleNotification,
                )
            }
        }
    }
}
