/*
 * Lays out the airport board body inside the scaffold's padding: a tab row, then a horizontal
 * pager of boards filling the leftover height with a terminal filter laid over its top right, then
 * a local-time panel at the bottom. The tab row and pager share one PagerState, so tapping a tab
 * and swiping move together. BoardPager builds each page from the parameters passed straight
 * through, while filter choices go to the view model through onFilter.
 */
package app.airport.board

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.AirportInfo
import airport.AirportLocalTimePanel
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel
import com.dorvenia.planefinder.ui.airport.board.TabRow

@Composable
fun AirportBoardScaffoldContent(
    innerPadding: PaddingValues,
    direction: AirportDirection?,
    pagerState: PagerState,
    airports: List<AirportPayload?>,
    uiState: AirportInfo,
    indicatorColorState: State<Color>,
    filters: List<String?>,
    viewModel: AirportBoardViewModel,
    navController: NavController?,
    onBack: () -> Unit,
    scrollState: j1.v_2,
    onPerformanceClick: (AirportPerformanceAction) -> Unit,
    onTimelineClick: (TimelineAction) -> Unit,
    onPurchaseClick: (PurchaseAction) -> Unit,
    onAirportClick: (String) -> Unit,
    headerState: MutableState<Boolean>,
    bodyState: MutableState<Boolean>,
    footerState: MutableState<Boolean>,
    terminalFilterState: State<List<String>>,
    extraState: State<Any?>
) {
    // The top inset pads the whole column, while the bottom inset is kept for the time panel
    // alone, so the pager area ends where the panel begins.
    val topPadding = innerPadding.calculateTopPadding()
    val bottomPadding = innerPadding.calculateBottomPadding()
    Column(
        modifier = Modifier
            .padding(top = topPadding)
    ) {
        TabRow(
            direction = direction,
            pagerState = pagerState,
            airports = airports,
            indicatorColor = indicatorColorState.value
        )
        // weight(1f) gives this box whatever height remains after the tab row and time panel are
        // measured.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                BoardPager(
                    page = page,
                    airports = airports,
                    navController = navController,
                    viewModel = viewModel,
                    onBack = onBack,
                    direction = direction,
                    uiState = uiState,
                    scrollState = scrollState,
                    onPerformanceClick = onPerformanceClick,
                    onTimelineClick = onTimelineClick,
                    onPurchaseClick = onPurchaseClick,
                    onAirportClick = onAirportClick,
                    headerState = headerState,
                    bodyState = bodyState,
                    footerState = footerState,
                    terminalFilterState = terminalFilterState,
                    extraState = extraState
                )
            }
            // The filter appears only with two or more entries; with one terminal, or none, there
            // is nothing to choose. Null entries still count toward the size.
            if (filters.size > 1) {
                // It is declared after the pager inside the Box, so it is drawn above the pages,
                // pinned to the top end corner.
                TerminalFilter(
                    allTerminals = filters,
                    terminalFilter = terminalFilterState.value,
                    onFilter = { viewModel.onFilter(it) },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp)
                )
            }
        }
        AirportLocalTimePanel(
            airport = uiState,
            modifier = Modifier.padding(bottom = bottomPadding)
        )
    }
}
