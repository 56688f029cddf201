/*
 * Builds the Compose search screen. SearchScreen turns each query from the search field state into
 * a view-model search and hands the latest results to SearchContent. The helper composables draw
 * the parts of that screen: recent searches with a guarded clear action, an empty state,
 * placeholder rows, and a results list that starts with a date label in playback mode. Query text
 * flows from the field through mapLatest into collected state. Each pair keeps its query so stale
 * empty results can be told apart from the current query's. The keyboard is hidden on list scroll
 * and before the clear dialog, and the bottom sheet is hidden before any navigation it starts.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.search.field.rememberSearchFieldState
import app.search.results.SearchItemData
import app.search2.SearchResult
import app.theme.appColors
import app.ui2.AppScaffold
import components.ConfirmationDialog
import app.ui2.SearchRowItem as RowAction
import app.ui2.TopBarType
import app.ui2.trackScreenView
import app.search.hideKeyboardOnTap
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.ItemType
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import purchase.TimelineAction

/**
 * Draws a fixed skeleton of ten rows with blank labels and one blank action each, flagged as
 * placeholders and capped at 500dp wide. The count is fixed and small, so a plain Column with
 * forEach is used instead of a lazy list.
 */
@Composable
fun PlaceholderList() {
    Column(modifier = Modifier.fillMaxSize()) {
        val items = List(10) {
            SearchResult(ItemType.Flight, SearchItemData.EMPTY.copy(label = ""))
        }
        items.forEach { item ->
            val actions = listOf(RowAction(label = "", onClick = {}))
            SearchResultRow(
                item = item,
                modifier = Modifier.widthIn(max = 500.dp),
                onClick = {},
                actions = actions,
                placeholder = true,
            )
        }
    }
}

/**
 * Expects time in milliseconds and passes whole seconds to both formatters. Integer division drops
 * the remainder, so 1_700_000_000_123 becomes 1_700_000_000 for the date part and for the zoned
 * time part, which are joined with " @ ".
 */
@Composable
fun DateTimeLabel(time: Long) {
    val date = "${UnitFormatUtils.formatDateTime(time / 1000)} @ ${UnitFormatUtils.formatTimeInZone(time / 1000)}"

    Text(
        text = date,
        style = MaterialTheme.typography.bodyMedium,
        color = appColors().textSecondary,
        modifier = Modifier
            .background(appColors().sectionBackground)
            .fillMaxWidth()
            .padding(16.dp),
    )
}

/**
 * The whole column is the click target, not just the text. The row is fixed at 56dp high with 16dp
 * side padding and 16dp between the icon and the text.
 */
@Composable
fun RecentSearchItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified leaves the drawable's own colours untouched instead of applying
            // the content colour.
            Icon(
                painter = painterResource(R.drawable.ic_recent_search),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
            // Weight 1f gives the query text all width left after the 24dp icon and the spacing,
            // so long queries do not push the row wider.
            Text(text = text, modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Chooses between two layouts: the recent-search list, or a centred empty state whose title, text,
 * padding and icon depend on playback.
 */
@Composable
fun SearchResultsContent(
    recentSearches: List<String>?,
    onSearch: (String) -> Unit,
    onQueryChange: (String) -> Unit,
    onClearRecentSearches: () -> Unit,
    playback: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // A null list and an empty list both lead to the empty state. In playback the recent list
        // is never shown, even when it has entries.
        if (!playback && !recentSearches.isNullOrEmpty()) {
            RecentSearchesHeader(
                onClear = onClearRecentSearches,
                modifier = Modifier.padding(start = 16.dp, end = 4.dp),
            )
            LazyColumn(
                modifier = Modifier
                    .imePadding()
                    .hideKeyboardOnTap(),
            ) {
                // A tap first pushes the stored query into the field through onQueryChange, then
                // runs onSearch with the same string, so the field text and the search match.
                items(recentSearches) { query ->
                    RecentSearchItem(
                        text = query,
                        onClick = {
                            onQueryChange(query)
                            onSearch(query)
                        },
                        modifier = Modifier,
                    )
                }
            }
        } else {
            // Empty state: playback mode gets its own title, description and icon
            val title = if (!playback) R.string.search_empty_title else R.string.playback_search
            val description = if (!playback) {
                stringResource(R.string.search_empty_description)
            } else {
                stringResource(R.string.playback_search_empty_description_alt)
            }
            // Playback adds a 70dp icon with 8dp bottom padding above the title, and its top
            // padding is 70dp instead of 140dp.
            val topPadding = if (playback) 70.dp else 140.dp
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = topPadding, end = 30.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (playback) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_playback),
                        contentDescription = null,
                        tint = appColors().textSecondary,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .size(70.dp),
                    )
                }
                Text(
                    text = stringResource(title),
                    color = appColors().textPrimary,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = description,
                    color = appColors().textSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * The delete button never clears on its own. It hides the soft keyboard, if there is one, and
 * opens a confirmation dialog. onClear runs only on confirm, and both confirm and dismiss close
 * the dialog.
 */
@Composable
fun RecentSearchesHeader(
    onClear: () -> Unit,
    modifier: Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Held with remember, so the open dialog survives recomposition but not recreation of the
    // composition.
    var showClearDialog by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.recent_searches),
            style = MaterialTheme.typography.titleSmall,
            color = appColors().textSecondary,
            modifier = Modifier.weight(1f),
        )
        IconButton(
            onClick = {
                keyboardController?.hide()
                showClearDialog = true
            },
        ) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
        }

        if (showClearDialog) {
            val title = stringResource(R.string.clear_recent_searches)
            val message = stringResource(R.string.clear_recent_searches_description)
            val confirmLabel = stringResource(R.string.button_continue)
            val cancelLabel = stringResource(R.string.button_cancel)
            ConfirmationDialog(
                title = title,
                message = message,
                btnYes = confirmLabel,
                btnNo = cancelLabel,
                onDismiss = { showClearDialog = false },
                onConfirm = {
                    onClear()
                    showClearDialog = false
                },
            )
        }
    }
}

/**
 * Renders results in a lazy list that shares one LazyListState with the keyboard-hiding effect. In
 * playback a date label built from startTime sits above the rows. Each row gets its action list
 * from resultActions with all the navigation callbacks passed through.
 */
@Composable
fun SearchResultsList(
    results: List<SearchResult>,
    airportCodeType: AirportCodeType,
    contentPadding: PaddingValues,
    onSelected: (SearchResult) -> Unit,
    onDismiss: () -> Unit,
    onRemoved: (SearchResult) -> Unit,
    playback: Boolean,
    startTime: Long,
    onNavigateToTimeline: (mode: TimelineMode, flightNumber: String?, aircraftDbKey: String?) -> Unit,
    onNavigateToAirportBoard: (icao: String, initialDirection: AirportDirection, payload: AirportPayload?) -> Unit,
    onNavigateToSFP: (icao: String, time: Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val listState = rememberLazyListState()
    // derivedStateOf reduces scroll tracking to a boolean, so the effect below restarts only when
    // scrolling starts or stops, not on every scroll frame.
    val isScrolling = remember { derivedStateOf { listState.isScrollInProgress } }
    val keyboardHidden = remember { mutableStateOf(false) }

    // Hide the keyboard once when the user starts scrolling the results
    LaunchedEffect(isScrolling.value) {
        // Trace: scroll starts, the flag is false, so the keyboard hides and the flag becomes
        // true. Scroll stops, so the else branch resets the flag, and the next drag hides the
        // keyboard again.
        if (isScrolling.value && !keyboardHidden.value) {
            keyboardController?.hide()
            keyboardHidden.value = true
        } else if (!listState.isScrollInProgress) {
            keyboardHidden.value = false
        }
    }

    // Only the bottom of the scaffold padding is applied, with the top forced to 0dp.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .testTag("search_results"),
        state = listState,
        contentPadding = PaddingValues(top = 0.dp, bottom = contentPadding.calculateBottomPadding()),
    ) {
        // In playback the label takes the first list slot, so result rows begin at index 1.
        if (playback) {
            item { DateTimeLabel(time = startTime) }
        }
        items(results) { result ->
            SearchResultRow(
                item = result,
                modifier = Modifier,
                onClick = onSelected,
                actions = resultActions(
                    result,
                    airportCodeType,
                    onDismiss,
                    onRemoved,
                    onNavigateToTimeline,
                    onNavigateToAirportBoard,
                    onNavigateToSFP,
                ),
                placeholder = false,
            )
        }
    }
}

/**
 * Entry point of the search screen. By default the view model comes from a factory lambda given
 * the context and its resources. mapViewModel is null in inspection mode, such as previews, so
 * callers downstream must accept null there.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalCoroutinesApi::class)
@Composable
fun SearchScreen(
    initialQuery: String? = null,
    playback: Boolean = false,
    viewModel: SearchViewModel = run {
        val context = LocalContext.current
        val resources = context.resources
        viewModel { SearchViewModel(resources, context) }
    },
    mapViewModel: MapViewModel? = if (!LocalInspectionMode.current) viewModel() else null,
    onNavigateToTimeline: (mode: TimelineMode, flightNumber: String?, aircraftDbKey: String?) -> Unit,
    onNavigateToMyFlights: (purchased: Boolean) -> Unit,
    onNavigateToAirportBoard: (icao: String, initialDirection: AirportDirection, payload: AirportPayload?) -> Unit,
    onNavigateToSFP: (icao: String, time: Long) -> Unit,
    onNavigateToWebContent: (url: String) -> Unit,
    onNavigateToPurchase: (action: TimelineAction?) -> Unit,
) {
    trackScreenView("Search")

    AppScaffold(topBarType = TopBarType.NONE) { padding ->
        val searchFieldState = rememberSearchFieldState()
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()

        // Keyed on Unit, it runs once when this composition enters and seeds the field with
        // initialQuery. A null initialQuery leaves the field as rememberSearchFieldState built it.
        LaunchedEffect(Unit) {
            if (initialQuery != null) {
                searchFieldState.updateValue(TextFieldValue(initialQuery))
            }
        }

        // remember keyed on searchFieldState builds the flow once per field state. mapLatest
        // cancels a search still suspended when a newer query arrives, so only the newest query's
        // pair is emitted. State stays null until the first emission.
        val state by remember(searchFieldState) {
            searchFieldState.queryFlow.mapLatest { query ->
                query to viewModel.search(query) { it, _ -> viewModel.loadResults(it, playback) }
            }
        }.collectAsState(initial = null)

        // Trace of the filter: the pair ("ab", empty) while the field shows "abc" becomes null.
        // ("abc", empty) passes an empty list, and any pair with results passes its list whatever
        // its query.
        SearchContent(
            // An earlier query's empty results are not this query's: it is still loading.
            state = state?.takeIf { (query, results) -> results.isNotEmpty() || query == searchFieldState.value.value.text }?.second,
            contentPadding = padding,
            mapViewModel = mapViewModel,
            sheetState = sheetState,
            onNavigateToTimeline = onNavigateToTimeline,
            onNavigateToWebContent = onNavigateToWebContent,
            onNavigateToAirportBoard = onNavigateToAirportBoard,
            onNavigateToSFP = onNavigateToSFP,
            onMyFlightsClick = {
                scope.launch {
                    // hide suspends until the sheet has finished closing, so navigation starts
                    // only after the sheet is gone. The same order is kept for the purchase
                    // callback below.
                    sheetState.hide()
                    onNavigateToMyFlights(true)
                }
            },
            onPurchaseClick = {
                scope.launch {
                    sheetState.hide()
                    onNavigateToPurchase(null)
                }
            },
            searchFieldState = searchFieldState,
            viewModel = viewModel,
            playback = playback,
        )
    }
}
