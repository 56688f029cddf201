package alertsearch

import alerts2.ManufacturerFamilyItemContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import app.alerts2.AlertState
import alerts2.AircraftItemContent
import alerts2.AlertSelectHandler
import alerts2.StringCallbackAction
import androidx.compose.foundation.lazy.LazyListScope
import app.ui2.MetadataSearchResult
import alerts2.DismissAction
import app.ui2.AircraftSearchState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.aircraft.AircraftType
import components.ScreenScaffold

/** The search field the alert searches put above their list. */
@Composable
private fun AlertSearchField(query: String, onQueryChange: (String) -> Unit) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        singleLine = true,
        placeholder = { Text(stringResource(R.string.search)) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("alert_search_field"),
    )
}

/** Aircraft types as search results, listed by the first-commit rows (AircraftItemContent); a pick becomes the value. */
private fun LazyListScope.aircraftTypeRows(types: List<AircraftType>, pick: AlertSelectHandler) {
    val results = types.map { MetadataSearchResult(0, it, it.code) }
    items(results.size) { index ->
        AircraftItemContent(results, false, { result -> if (result != null) StringCallbackAction(pick, result).invoke() }, index)
    }
}

/**
 * The aircraft type search of an aircraft alert: the manufacturers while the query is empty (each opens its types),
 * else the types whose code or name contains the query.
 */
@Composable
fun FlightSearchScreen(alertState: AlertState, navController: NavHostController) {
    var query by rememberSaveable { mutableStateOf("") }
    ScreenScaffold(onNavigationClick = remember(navController) { DismissAction(navController) }) { padding ->
        Column(Modifier.padding(padding)) {
            AlertSearchField(query) { query = it }
            val text = query.trim()
            val pick = remember(alertState, navController) { AlertSelectHandler(alertState, navController) }
            LazyColumn {
                if (text.isEmpty()) {
                    // The first-commit manufacturer rows: logo, name and number of families; a tap opens its types.
                    items(AircraftRegistry2.manufacturers.size) { index -> ManufacturerFamilyItemContent(navController, index) }
                } else {
                    val found = AircraftRegistry2.types.values.filter {
                        it.code.contains(text, ignoreCase = true) || it.name.contains(text, ignoreCase = true)
                    }.sortedBy { it.code }
                    aircraftTypeRows(found, pick)
                }
            }
        }
    }
}

/** The aircraft types of one manufacturer ([identifier]), or of one of its families ([subIdentifier]). */
@Composable
fun FlightCategoryScreen(alertState: AlertState, identifier: String, subIdentifier: String?, navController: NavHostController) {
    val types = remember(identifier, subIdentifier) {
        AircraftRegistry2.types.values.filter {
            it.manufacturerSlug == identifier && (subIdentifier == null || it.familySlug == subIdentifier)
        }.sortedBy { it.code }
    }
    ScreenScaffold(
        title = AircraftRegistry2.manufacturers[identifier]?.name ?: identifier,
        onNavigationClick = remember(navController) { DismissAction(navController) },
    ) { padding ->
        val pick = remember(alertState, navController) { AlertSelectHandler(alertState, navController) }
        LazyColumn(contentPadding = padding) {
            aircraftTypeRows(types, pick)
        }
    }
}

/** The airline search of an airline alert: a picked airline's code becomes the alert's value. */
class AirlineSearchState(private val alertState: AlertState, private val navController: NavHostController) {
    fun onResultSelected(code: String?) {
        AlertSelectHandler(alertState, navController).invoke(code)
    }
}

@Composable
fun AirlineSearchScreen(alertState: AlertState, navController: NavHostController) {
    val state = remember(alertState, navController) { AirlineSearchState(alertState, navController) }
    alerts2.AirlineSearchScreen(state, navController)
}

/** The airline search's frame: [title], back, the query field of [searchState], then [content] below it. */
@Composable
fun AirlineSearchHostContent(
    state: AirlineSearchState,
    searchState: AircraftSearchState,
    navHostController: NavHostController,
    title: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    ScreenScaffold(title = title, onNavigationClick = remember(navHostController) { DismissAction(navHostController) }) { padding ->
        Column(Modifier.padding(padding)) {
            AlertSearchField(searchState.query()) { searchState.onQueryChange(it) }
            content(PaddingValues(0.dp))
        }
    }
}
