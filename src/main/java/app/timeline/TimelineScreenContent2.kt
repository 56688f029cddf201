/*
 * Renders the timeline screen: it takes the current arguments from argsState, collects
 * TimelineViewModel state and the calendar-visibility preference, and launches the initial load.
 * The view is then chosen in a fixed order: loading first, then a restricted message for error
 * code 403, then an empty-result message, then an error message, and otherwise TimelineContent.
 * Navigation and settings callbacks are built from navController and wrapped in remember, so they
 * keep the same instances across recompositions.
 */
package app.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.playback.SetPlaybackTimezone
import app.settings.UpdateHistoryItemLambda
import app.ui.NavigateTimelineBack
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.timeline.screens.InitTimelineIfEmpty
import com.dorvenia.planefinder.ui.timeline.screens.TimelineContent
import g9.v_2
import timeline.TimelineArgs
import timeline.TimelineViewModel

class TimelineScreenContent2 constructor(
    private val navController: NavController,
    private val argsState: v_2<TimelineScreenArgs>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val timelineViewModel = viewModel<TimelineViewModel>()
        // Reads the state on every recomposition, so new arguments change mode and identifier and,
        // through them, the remember keys below.
        val timelineScreenArgs = this.argsState.value
        val timelineMode = timelineScreenArgs.mode
        val timelineIdentifier = timelineScreenArgs.identifier
        val currentState by timelineViewModel.state.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        val settingsdatastoremanager = SettingsDataStoreManager(LocalContext.current)
        // Starting from null lets the code below tell a preference that has not been read yet
        // apart from a stored false.
        val isCalendarVisible by settingsdatastoremanager
            .preferenceFlow(SettingsDataStoreManager.timelineCalendarVisible, true)
            .collectAsState(initial = null)
        // Rebuilds the initializer only when the view model, mode or identifier changes.
        val memoizedInitTimelineIfEmpty = remember(
            timelineViewModel,
            timelineMode,
            timelineIdentifier,
            { InitTimelineIfEmpty(timelineViewModel, timelineMode, timelineIdentifier) }
        )
        // Keyed on Unit, so the initializer runs once when this enters composition and is not
        // relaunched when the remembered block changes.
        LaunchedEffect(Unit, memoizedInitTimelineIfEmpty)
        // Loading wins over everything else, including an error code or items already present.
        if (currentState.loading) {
            AircraftTypeRegistry()
        } else {
            val stateErrorCode = currentState.errorCode
            // Only 403 takes the restricted branch. For example, error code 500 with no items
            // shows the "no flights found" message.
            if (stateErrorCode == null || stateErrorCode != 403) {
                // Emptiness is checked before error, so an error that comes with no items still
                // shows the empty-result message.
                if (currentState.timeline.items.isEmpty()) {
                    RefreshContinuation(
                        stringResource(R.string.no_flights_found),
                        stringResource(R.string.no_flights_found_message)
                    )
                } else {
                    if (currentState.error == null) {
                        // Wait until the calendar visibility preference has been read
                        val isVisible = isCalendarVisible
                        // Nothing is drawn while the preference is null.
                        if (isVisible != null) {
                            val showCalendar = isVisible
                            val timelineArgs = TimelineArgs(
                                timelineMode,
                                timelineIdentifier,
                                timelineScreenArgs.title
                            )
                            val timelineState = currentState
                            // Keyed on the scope and the settings manager, so the callback is
                            // recreated only when one of them changes.
                            val memoizedSetPlaybackTimezone =
                                remember(coroutineScope, settingsdatastoremanager, { SetPlaybackTimezone(1, coroutineScope, settingsdatastoremanager) })
                            val memoizedUpdateHistoryItemLambda =
                                remember(navController, { UpdateHistoryItemLambda(1, navController) })
                            val memoizedNavigateBack =
                                remember(navController, { NavigateBack(navController) })
                            val memoizedNavigateTimelineBack =
                                remember(navController, { NavigateTimelineBack(3, navController) })
                            val memoizedNavigateToAircraftRegisteredLocation =
                                remember(navController, { SearchRowsKt(navController) })
                            val memoizedNavigateFromSearchResult =
                                remember(navController, { IntentFactory(navController) })
                            val memoizedNavigateToSubscription =
                                remember(navController, { TimelineUpsellNavigator(navController) })
                            TimelineContent(
                                args = timelineArgs,
                                timelineState,
                                showCalendar,
                                setPlaybackTimezone = memoizedSetPlaybackTimezone,
                                viewModel = timelineViewModel,
                                updateHistoryItem = memoizedUpdateHistoryItemLambda,
                                navigateBack = memoizedNavigateBack,
                                navigateTimelineBack = memoizedNavigateTimelineBack,
                                navigateToAircraftRegisteredLocation = memoizedNavigateToAircraftRegisteredLocation,
                                navigateFromSearchResult = memoizedNavigateFromSearchResult,
                                navigateToSubscription = memoizedNavigateToSubscription,
                            )
                        }
                    } else {
                        // Shown only when there are items and error is non-null; the error text is
                        // displayed as it is.
                        RefreshContinuation(
                            stringResource(R.string.error_occurred),
                            currentState.error ?: "",
                        )
                    }
                }
            } else {
                RefreshContinuation(
                    stringResource(R.string.restricted_aircraft),
                    stringResource(R.string.restricted_timeline_message),
                )
            }
        }
    }
}
