/*
 * Builds the airline search screen. AirlineSearchScreen creates a search state whose queries call
 * AirlineRepository.searchAirlines, then gives AirlineSearchHostContent a body that switches on
 * the query text. AirlineSearchHost lists one row per airline group. AirlineResults lists the
 * matching airlines and reports the code of the one clicked to state.onResultSelected.
 */
package alerts2

import airlines.Airline
import airlines.AirlineRepository
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import app.ui2.MetadataSearchResult
import components.TitledListSection
import app.ui2.rememberSearchState
import kotlinx.coroutines.withContext
import alertsearch.AirlineSearchHostContent
import alertsearch.AirlineSearchState

@Composable
fun AirlineSearchScreen(
    state: AirlineSearchState,
    navHostController: NavHostController
) {
    val scope = rememberCoroutineScope()
    // onSearch suspends, and withContext moves it onto the remembered composition scope's context
    // before the repository is queried.
    val searchState = rememberSearchState(
        onSearch = { q ->
            withContext(scope.coroutineContext) {
                AirlineRepository.searchAirlines(q.text)
            }
        },
        null,
    )

    AirlineSearchHostContent(
        state,
        searchState,
        navHostController,
        stringResource(R.string.search_airlines),
    ) { contentPadding ->
        // Airline groups while the query is empty, matching airlines otherwise
        if (searchState.query().isEmpty()) {
            AirlineSearchHost(navHostController, contentPadding)
        } else {
            AirlineResults(
                results = searchState.results(),
                onClick = { code -> state.onResultSelected(code) },
                contentPadding = contentPadding,
            )
        }
    }
}

@Composable
fun AirlineSearchHost(
    navHostController: NavHostController,
    contentPadding: PaddingValues
) {
    LazyColumn(contentPadding = contentPadding) {
        // There is one item per group, and AirlineGroupItemContent turns each index back into its
        // group key.
        items(AirlineRepository.groupedAirlines.size) { index ->
            with(AirlineGroupItemContent(navHostController)) {
                Content(index)
            }
        }
    }
}

@Composable
fun AirlineResults(
    results: List<MetadataSearchResult>,
    onClick: (String?) -> Unit,
    contentPadding: PaddingValues
) {
    LazyColumn(contentPadding = contentPadding) {
        items(
            count = results.size,
        ) { index ->
            val airline = results[index].relevantObject as Airline
            // The click passes IATA when present, else ICAO, else null. For example, an airline
            // with only ICAO "ABC" shows "ABC" as its subtitle and passes "ABC" on click.
            val codes = listOfNotNull(airline.iata, airline.icao)
            val iata = codes.firstOrNull()

            TitledListSection(
                onClick = { onClick(iata) },
                title = airline.name ?: stringResource(R.string.unknown),
                subtitle = codes.joinToString(" • "),
                leadingContent = {
                    AirlineCodeIcon(iata)
                },
                showChevron = false,
            )
        }
    }
}
