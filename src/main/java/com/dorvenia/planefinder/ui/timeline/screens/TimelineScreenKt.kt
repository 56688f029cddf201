/*
 * Builds a Compose timeline screen. TimelineScreen reads navigation args from the hosting
 * fragment, copies them into TimelineArgs, asks TimelineViewModel to load only when no data is
 * held yet, and passes the collected state to TimelineContent. TimelineContent creates one
 * coroutine scope, calendar state and lazy list state and hands the same instances to the month
 * header, calendar bar and list inside a top-bar scaffold. When the list sets a selected flight,
 * an add-flight bottom sheet appears, and its close paths hide the sheet before clearing the
 * selection or navigating. TimelineControls draws the top-bar icons and an info balloon whose
 * texts depend on the mode's info grid.
 */
package com.dorvenia.planefinder.ui.timeline.screens

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.compose.LocalFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import timeline.TileGrid
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import components.TitleSize
import components.TopBarScaffold
import app.ui2.trackScreenView
import app.ui2.WindowContent
import components.createBalloonBuilder
import components.rememberFirstVisibleMonth
import app.myflights2.MyFlightCandidate
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.launch
import app.myflights.MyFlightsAddSheet
import app.theme.appColors
import timeline.TimelineArgs
import timeline.TimelineViewModel
import app.timeline.JumpToLatestAction
import timelinescreen.TimelineCalendarBar
import timelinescreen.TimelineList
import timelinescreen.TimelineMonthHeader
import app.timeline.TimelineScreenArgs

@Composable
@Keep
fun TimelineScreen() {
    // The nav controller and args come from the fragment hosting this composition. navArgs is
    // lazy, so the args are first read inside WindowContent below.
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val navArgs = fragment.navArgs<TimelineScreenArgs>()

    WindowContent {
        val timelineArgs = navArgs.value
        // Copies identifier, title and mode unchanged from the fragment args into the type the
        // content composables take.
        val args = TimelineArgs(
            identifier = timelineArgs.identifier,
            title = timelineArgs.title,
            mode = timelineArgs.mode
        )
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so its state
        // outlives recomposition and configuration changes.
        val viewModel: TimelineViewModel = viewModel()
        val timeline by viewModel.mutableState.collectAsState()
        val scope = rememberCoroutineScope()

        // Only load when nothing has been loaded yet, so returning to the screen keeps the current data
        LaunchedEffect(Unit) {
            // Reads the StateFlow's current value directly rather than the collected timeline.
            // LaunchedEffect keyed on Unit runs once each time this enters composition, not on
            // recomposition.
            if (viewModel.mutableState.value.data.data.isEmpty()) {
                viewModel.loadTimeline(args.mode, args.identifier)
            }
        }

        // Only the calendar-visibility and view-flight callbacks are supplied here. Viewing a
        // flight pops back with navigateUp, and every other callback keeps its no-op default.
        TimelineContent(
            args = args,
            timeline = timeline,
            onCalendarVisibleChange = { isVisible ->
                scope.launch {
                    // The setting write runs in the remembered scope, which is cancelled if this
                    // composable leaves composition.
                    viewModel.settings.putSetting(SettingsDataStoreManager.timelineCalendarVisible, isVisible)
                }
            },
            viewModel = viewModel,
            onViewFlight = { navController.navigateUp() }
        )
    }
}

@Composable
fun TimelineControls(
    onJumpToLatestClick: JumpToLatestAction,
    onExpandClick: () -> Unit,
    onInfoClick: () -> Unit,
    isSettingsDialogOpen: Boolean,
    showJumpToLatest: Boolean,
    mode: TimelineMode
) {
    // Hides the jump-to-latest button while the settings dialog is open. The expand and info
    // buttons stay.
    if (!isSettingsDialogOpen) {
        IconButton(onClick = onJumpToLatestClick) {
            Icon(
                painter = painterResource(id = R.drawable.vector_to_latest),
                contentDescription = null
            )
        }
    }

    IconButton(onClick = onExpandClick) {
        // The same expand drawable is used in both states and is turned 180 degrees when
        // showJumpToLatest is true.
        Icon(
            modifier = Modifier.rotate(if (showJumpToLatest) 180f else 0f),
            painter = painterResource(id = R.drawable.vector_expand),
            contentDescription = null
        )
    }

    // These three when expressions have no else branch, so a new TileGrid value will not compile
    // until each one covers it.
    val balloonTag = when (mode.infoMode) {
        TileGrid.Aircraft -> "highlight_timeline_info_aircraft"
        TileGrid.Flight -> "highlight_timeline_info_flight"
    }
    val infoTitle = when (mode.infoMode) {
        TileGrid.Aircraft -> stringResource(R.string.aircraft_information)
        TileGrid.Flight -> stringResource(R.string.flight_information)
    }
    val infoTip = when (mode.infoMode) {
        TileGrid.Aircraft -> stringResource(R.string.aircraft_info_tip)
        TileGrid.Flight -> stringResource(R.string.flight_info_tip)
    }

    // Stays null until the Balloon reports its window. The safe calls below do nothing before
    // then, and remember keeps the reference across recompositions.
    val balloonWindow = remember { mutableStateOf<BalloonWindow?>(null) }

    val builder = createBalloonBuilder(balloonTag)

    // Once the anchor is composed, the balloon is shown below it if its window is ready. The OK
    // button is the only dismissal written here.
    Balloon(
        builder = builder,
        onBalloonWindowInitialized = { balloonWindow.value = it },
        onComposedAnchor = { balloonWindow.value?.showAlignBottom() },
        balloonContent = {
            Column {
                Text(
                    text = infoTitle,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(text = infoTip)
                TextButton(onClick = { balloonWindow.value?.dismiss() }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    ) { _ ->
        IconButton(onClick = onInfoClick) {
            // This is the only icon here with a content description. It reuses the mode-specific
            // info title.
            Icon(
                painter = painterResource(id = R.drawable.vector_info),
                contentDescription = infoTitle
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimelineContent(
    args: TimelineArgs,
    timeline: TimelineViewModel.DataState,
    followVisibleMonth: Boolean = true,
    onCalendarVisibleChange: (Boolean) -> Unit = {},
    viewModel: TimelineViewModel = viewModel(),
    mainViewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    onDateClick: (LocalDate, YearMonth, Boolean) -> Unit = { _, _, _ -> },
    onMonthScroll: (LocalDate, YearMonth, Boolean) -> Unit = { _, _, _ -> },
    onFlightClick: (MyFlightCandidate) -> Unit = {},
    onAircraftClick: (String) -> Unit = {},
    onViewFlight: () -> Unit = {},
    onSheetHidden: (Throwable?) -> Unit = {}
) {
    trackScreenView("Timeline")

    val scope = rememberCoroutineScope()
    // Until the view model's flow emits, the selected date comes from the initial timeline data.
    val selectedDate = viewModel.selectedDate.collectAsState(initial = timeline.data.selectedDate)
    // If no date is selected, the month of today's date is used. A selected date in March gives
    // that March.
    val currentMonth = selectedDate.value?.yearMonth ?: LocalDate.now().yearMonth

    // Computed once. Only its first element is used, as the calendar's first day of week.
    val daysOfWeek = remember { daysOfWeek() }
    val calendarState = rememberCalendarState(
        startMonth = timeline.data.startMonth,
        firstDayOfWeek = daysOfWeek.first()
    )
    // The first visible month is derived from calendarState, so it changes as the calendar
    // scrolls.
    val visibleMonth = rememberFirstVisibleMonth(calendarState)

    // A single list state is shared by the header, calendar bar and list.
    var listState = rememberLazyListState()

    // A null value means no sheet is shown. A non-null value opens MyFlightsAddSheet at the end of
    // this function.
    val selectedFlight = remember { mutableStateOf<MyFlightCandidate?>(null) }
    // With skipPartiallyExpanded set, the sheet has no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With followVisibleMonth true, the header and bar show the month currently scrolled into
    // view. Otherwise they show the selected date's month, so scrolling the calendar does not
    // change the title.
    val displayedMonth = if (followVisibleMonth) visibleMonth.yearMonth else currentMonth

    TopBarScaffold(
        title = args.title,
        titleSize = TitleSize.MEDIUM,
        topBarColor = appColors().headerBackground,
        containerColor = appColors().headerBackground,
        topBarActions = {
            TimelineMonthHeader(
                timeline = timeline,
                month = displayedMonth,
                args = args,
                onCalendarVisibleChange = onCalendarVisibleChange,
                followVisibleMonth = followVisibleMonth,
                scope = scope,
                calendarState = calendarState,
                currentMonth = currentMonth,
                onMonthScroll = onMonthScroll,
                listState = listState
            )
        },
        topBarBottom = {
            TimelineCalendarBar(
                month = displayedMonth,
                timeline = timeline,
                scope = scope,
                followVisibleMonth = followVisibleMonth,
                calendarState = calendarState,
                listState = listState
            )
        },
        isLoading = false,
        showDivider = false,
        floatingActionButton = null,
        content = {
            TimelineList(
                listState = listState,
                visibleMonth = visibleMonth,
                followVisibleMonth = followVisibleMonth,
                mainViewModel = mainViewModel,
                timeline = timeline,
                viewModel = viewModel,
                args = args,
                onSheetHidden = onSheetHidden,
                onFlightClick = onFlightClick,
                onAircraftClick = onAircraftClick,
                onDateClick = onDateClick,
                onMonthScroll = onMonthScroll,
                selectedDate = selectedDate,
                scope = scope,
                calendarState = calendarState,
                selectedFlight = selectedFlight
            )
        }
    )

    // The first callback clears the selection at once. The second hides the sheet and then calls
    // onViewFlight. The third hides the sheet, clears the selection and passes the completion
    // Throwable on (null on normal completion). invokeOnCompletion runs even if the hide is
    // cancelled, and clearing only afterward keeps the sheet composed while it animates away.
    selectedFlight.value?.let { flight ->
        MyFlightsAddSheet(
            flight,
            sheetState,
            { selectedFlight.value = null },
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onViewFlight() } },
            { scope.launch { sheetState.hide() }.invokeOnCompletion { selectedFlight.value = null; onSheetHidden(it) } }
        )
    }
}
