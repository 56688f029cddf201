/*
 * Builds the screen for choosing a departure or arrival airport in a route filter.
 * RouteAirportSearchScreen feeds typed queries to AirportRepository.searchAirports through a
 * remembered search state and hosts the results inside FilterScreen. With no results it shows
 * fixed Domestic and International rows. Otherwise it shows one row per result. Both kinds of row
 * report back through FilterState, carrying the screen's direction.
 */
package app.ui.filters2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.airport.AirportRepository
import app.filters.ui.FilterCategory as Category
import app.ui.filters.FilterScreen
import app.filters.ui.FilterState
import filter.matcher.DestinationType
import filter.matcher.Direction
import app.ui2.MetadataSearchResult
import app.ui2.SectionHeader as SectionTitle
import app.ui.components.TitledListSection
import app.ui2.rememberSearchState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import kotlinx.coroutines.withContext

@Composable
fun caption(text: String) {
  SectionTitle(
    title = text,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
  )
}

@Composable
fun destinationField(
  state: FilterState,
  direction: Direction,
  type: DestinationType,
  navHostController: NavHostController,
) {
  // One descriptor supplies both the brief and the full label and is also handed to
  // openDestination, so the row's text and its click target come from the same type and direction.
  val destination: DestinationDescriptor = DestinationDescriptor(
    type,
    direction,
    "",
  )
  TitledListSection(
    title = destination.label(
      brief = true,
    ),
    subtitle = destination.label(
      brief = false,
    ),
    icon = { DestinationTypeIcon(type) },
    onClick = {
      state.openDestination(destination, navHostController)
    },
  )
}

@Composable
fun suggestionList(
  state: FilterState,
  navHostController: NavHostController,
  direction: Direction,
  contentPadding: PaddingValues,
) {
  LazyColumn(contentPadding = contentPadding) {
    // These two rows, Domestic then International, are the whole suggestion list and do not depend
    // on the search text.
    items(listOf(DestinationType.Domestic, DestinationType.International)) { type ->
      destinationField(state, direction, type, navHostController)
    }
  }
}

@Composable
fun resultsList(
  results: List<MetadataSearchResult>,
  onClick: (DestinationType, MetadataSearchResult) -> Unit,
  contentPadding: PaddingValues,
) {
  // The row wrapper is rebuilt only when the results list or the click handler changes; otherwise
  // recompositions reuse it.
  val content = remember(results, onClick) { AirportItemContent(results, onClick) }
  LazyColumn(contentPadding = contentPadding) {
    // Items are created by count and index, so each row reads its entry from the wrapper's list
    // rather than from a copy.
    items(
      count = content.airports.size,
      itemContent = { index -> content.Item(index) },
    )
  }
}

@Composable
fun RouteAirportSearchScreen(
  state: FilterState,
  direction: Direction,
  navHostController: NavHostController,
) {
  /*
   * Remember a search function that runs on the composition's coroutine context
   */
  val scope = rememberCoroutineScope()
  // The search function is remembered per coroutine scope, and each query runs
  // AirportRepository.searchAirports on that scope's context with the raw query text.
  val searchState = rememberSearchState(
    remember<suspend (TextFieldValue) -> Any?>(scope) {
      { query ->
        withContext(scope.coroutineContext) {
          AirportRepository.searchAirports(
            query.text,
            true,
          )
        }
      }
    },
  )
  // The title uses the departure string only for Outbound; any other direction gets the arrival
  // string.
  FilterScreen(
    state = state,
    resultState = searchState,
    filterCategory = Category.Airport,
    navController = navHostController,
    false,
    false,
    Icons.AutoMirrored.Filled.ArrowBack,
    title = stringResource(
      id = if (direction == Direction.Outbound) {
        R.string.search_departure_airport
      } else {
        R.string.search_arrival_airport
      },
    ),
  ) { contentPadding ->
    val results = searchState.results
    // A null or empty result list shows the suggestions, for example before anything is typed or
    // when a query matches nothing.
    if (results.isNullOrEmpty()) {
      suggestionList(state, navHostController, direction, contentPadding)
    } else {
      // Selecting a result forwards this screen's direction together with the row's destination
      // type, so state.selectDestination knows which end of the route to set.
      resultsList(
        results = results,
        onClick = { type, result ->
          state.selectDestination(direction, type, result, navHostController)
        },
        contentPadding = contentPadding,
      )
    }
  }
}
