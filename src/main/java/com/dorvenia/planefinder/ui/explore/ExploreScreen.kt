/*
 * Reads the Explore listings from a view model and shows them under a row of tabs. ExploreScreen
 * finds the host's NavController, collects the view model's listings and passes them to
 * ExploreContent, along with one navigation lambda for each kind of tap. ExploreContent holds the
 * only local state, the selected tab. That tab is independent of the load, so changing tabs never
 * starts a fetch. Once a success result arrives, the tab picks which of the payload's four lists
 * is drawn. DisruptionList and ExploreError draw the body for one tab and for a failed load.
 */
package com.dorvenia.planefinder.ui.explore

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.theme.currentExtendedColorScheme
import app.ui2.AppScaffold
import app.ui2.ListDivider
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportDisruption
import com.dorvenia.planefinder.api.models.ExplorePayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.ExploreTab
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import explore.ExploreFragmentArgs
import explore.ExploreViewModel
import explore.HistoricFlightList
import explore.TrendingFlightList
import hk.FetchResult
import purchase.TimelineAction

/**
 * The Explore sheet of the bottom bar: the Trending, Disruptions, Squawks and Featured listings the server sends,
 * one tab each (the tab named by [args], else Trending). A flight opens on the map (a past one on its aircraft's
 * timeline), a disrupted airport opens its board; a failed load offers to try again.
 */
@Composable
fun ExploreScreen(args: ExploreFragmentArgs) {
    val view = LocalView.current
    // Keyed on the view so the fragment lookup runs once per view. When it yields null, every
    // navigation lambda below becomes a no-op through `?.`.
    val navController = remember(view) { view.hostNavController() }
    // The view model comes from the nearest ViewModelStoreOwner, so the listings outlive
    // recomposition and configuration changes.
    val viewModel: ExploreViewModel = viewModel()
    // Each new FetchResult the view model emits recomposes the screen.
    val listings by viewModel.listings.collectAsState()
    trackScreenView("Explore")
    // The tab name is matched case-insensitively against the enum names, so "squawks" selects
    // SQUAWKS, and a null or unknown name falls back to TRENDING. A flight tap pops the back stack
    // up to and including any map destination before opening the map again, so only one map stays
    // on the stack. Airports always open on departures.
    ExploreContent(
        initialTab = ExploreTab.entries.firstOrNull { it.name.equals(args.sectionName, ignoreCase = true) } ?: ExploreTab.TRENDING,
        listings = listings,
        onRetry = viewModel::refresh,
        onBack = { navController?.popBackStack() },
        onFlight = { hex ->
            navController?.navigate(R.id.mapFragment, bundleOf("adshex" to hex), NavOptions.Builder().setPopUpTo(R.id.mapFragment, true).build())
        },
        onPastFlight = { hex ->
            // The timeline destination comes with the timeline screens; without it the tap does nothing.
            if (navController?.graph?.findNode(R.id.timelineScreen) != null) navController.navigate(R.id.timelineScreen, bundleOf("mode" to TimelineMode.ADSHEX, "identifier" to hex, "title" to hex))
        },
        onAirport = { iata ->
            navController?.navigate(R.id.airportBoardScreen, bundleOf("code" to iata, "direction" to AirportDirection.DEPARTURES))
        },
        onUpsell = { action -> navController?.navigate(R.id.purchaseFragment, bundleOf("upsellType" to action.name)) },
    )
}

/** The sheet's fragment controls the app's navigation; outside a fragment (a preview) there is none. */
private fun View.hostNavController(): NavController? =
    runCatching { findFragment<Fragment>().findNavController() }.getOrNull()

/** The tab titles, in the order of [ExploreTab]. */
private val ExploreTab.title: Int
    get() = when (this) {
        // The `when` covers every ExploreTab, so a new tab will not compile until it has a title
        // here.
        ExploreTab.TRENDING -> R.string.trending
        ExploreTab.DISRUPTIONS -> R.string.disruptions
        ExploreTab.SQUAWKS -> R.string.squawks
        ExploreTab.FEATURED -> R.string.featured
    }

/**
 * Draws the tab row and the body from the data and callbacks it is given, with no navigation or
 * loading of its own. The tab row stays visible while the listings load and after an error.
 */
@Composable
fun ExploreContent(
    initialTab: ExploreTab,
    listings: FetchResult<ExplorePayload>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onFlight: (hex: String) -> Unit,
    onPastFlight: (hex: String) -> Unit,
    onAirport: (iata: String) -> Unit,
    onUpsell: (TimelineAction) -> Unit,
) {
    // initialTab only seeds the first composition. A later value is ignored, while the user's pick
    // survives recreation.
    var tab by rememberSaveable { mutableStateOf(initialTab) }
    AppScaffold(
        title = stringResource(R.string.explore),
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = onBack,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The tabs are emitted in entries order, so each Tab's index equals its ordinal, which
            // is why ordinal can serve as the selected index.
            ScrollableTabRow(selectedTabIndex = tab.ordinal, edgePadding = 16.dp) {
                ExploreTab.entries.forEach {
                    Tab(selected = it == tab, onClick = { tab = it }, text = { Text(stringResource(it.title)) })
                }
            }
            // Only the area under the tabs changes with the result. Any result that is neither a
            // success nor an error shows the spinner.
            when (listings) {
                is FetchResult.SuccessResult -> {
                    // The payload holds all four lists at once, so switching tabs redraws from
                    // data already loaded.
                    val payload = listings.data
                    // A past flight's id is its playback id; the timeline is opened for its aircraft.
                    val openPast: (List<com.dorvenia.planefinder.api.models.HistoricFlight>) -> (String) -> Unit = { flights ->
                        { id -> flights.firstOrNull { it.playbackId == id }?.let { onPastFlight(it.adshex) } }
                    }
                    when (tab) {
                        // A trending row is a live flight, so its hex goes straight to the map.
                        ExploreTab.TRENDING -> TrendingFlightList(payload.trending, onFlightClick = onFlight)
                        ExploreTab.DISRUPTIONS -> DisruptionList(payload.disruption, onAirport)
                        // A squawk row's select goes to the map. Opening one looks up its playback
                        // id in this same list, and an id not found in it does nothing.
                        ExploreTab.SQUAWKS -> HistoricFlightList(
                            payload.squawk, onTimelineAction = onUpsell, onSelect = onFlight, onOpen = openPast(payload.squawk),
                        )
                        // The Featured tab draws the payload's notable list.
                        ExploreTab.FEATURED -> HistoricFlightList(
                            payload.notable, onTimelineAction = onUpsell, onSelect = onFlight, onOpen = openPast(payload.notable),
                        )
                    }
                }
                is FetchResult.ErrorResult -> ExploreError(onRetry)
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }
}

/**
 * Fills the body so the tabs above stay usable. The retry goes to the caller (the view model's
 * refresh).
 */
@Composable
private fun ExploreError(onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.explore_error), style = MaterialTheme.typography.bodyLarge)
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.try_again)) }
    }
}

/** The most disrupted airports, by rank: code and name, then the share of late or cancelled departures and arrivals. */
@Composable
fun DisruptionList(items: List<AirportDisruption>, onAirport: (iata: String) -> Unit) {
    LazyColumn(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        // Sorted ascending by rank, so rank 1 comes first. The IATA code is the lazy key, which
        // requires each airport to appear only once.
        items(items.sortedBy { it.rank }, key = { it.iata }) { airport ->
            Column(Modifier.fillMaxWidth().clickable { onAirport(airport.iata) }) {
                // The minimum height keeps every row the same size when its texts are short.
                Row(
                    Modifier.defaultMinSize(minHeight = 64.dp).padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(airport.rank.toString(), color = currentExtendedColorScheme().muted, style = MaterialTheme.typography.labelMedium)
                    // The weight gives the name column all the width left over after the rank.
                    Column(Modifier.weight(1f)) {
                        // A long name is cut to a single line.
                        Text("${airport.iata} ${airport.name}", style = MaterialTheme.typography.bodyLarge, maxLines = 1)
                        // The departures percentage is passed before the arrivals one, and this
                        // order must match the placeholders in disruption_summary.
                        Text(
                            stringResource(
                                R.string.disruption_summary,
                                airport.departures.disruptionPercentage, airport.arrivals.disruptionPercentage,
                            ),
                            color = currentExtendedColorScheme().secondaryText,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // The divider sits inside the clickable column, so it belongs to the row above it.
                ListDivider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
