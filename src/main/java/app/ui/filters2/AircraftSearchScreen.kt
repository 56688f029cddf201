package app.ui.filters2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.ui.filters.FilterScreen
import app.ui2.MetadataSearchResult
import app.ui2.matchOffset
import app.ui2.rememberSearchState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterStringMatchType

/** What an aircraft search row picks: one type code, a whole type family, or any type containing the typed text. */
enum class AircraftPick { Type, Family, CustomType }

/**
 * The aircraft types and families whose name or code starts with [query] (closest first), then the
 * typed text itself as a custom type code.
 */
fun searchAircraft(query: String): List<MetadataSearchResult> {
    val text = query.trim()
    if (text.isEmpty()) return emptyList()
    val families = AircraftRegistry2.families.values.mapNotNull { family ->
        matchOffset(family.name, text)?.let { MetadataSearchResult(it, family, family.slug) }
    }
    val types = AircraftRegistry2.types.values.mapNotNull { type ->
        listOfNotNull(matchOffset(type.code, text), matchOffset(type.name, text)).minOrNull()
            ?.let { MetadataSearchResult(it, type, type.code) }
    }
    return (families + types).sortedWith(MatchCountComparator<MetadataSearchResult>() as Comparator<MetadataSearchResult>) + MetadataSearchResult(Int.MAX_VALUE, null, text.uppercase())
}

/** Whether the aircraft rule holds the type, family or custom type [identifier]. */
fun FilterState.holdsAircraft(pick: AircraftPick, identifier: String): Boolean = when (pick) {
    AircraftPick.Family -> identifier in aircraftTypes
    AircraftPick.Type -> aircraftValues.any { it.value == identifier && it.matchType == FilterStringMatchType.Exact }
    AircraftPick.CustomType -> aircraftValues.any { it.value == identifier && it.matchType == FilterStringMatchType.Contains }
}

/** Adds ([picked]) or drops the type, family or custom type [identifier] in the aircraft rule. */
fun FilterState.pickAircraft(pick: AircraftPick, identifier: String, picked: Boolean) {
    val matchType = if (pick == AircraftPick.Type) FilterStringMatchType.Exact else FilterStringMatchType.Contains
    when {
        pick == AircraftPick.Family && picked -> aircraftTypes.add(identifier)
        pick == AircraftPick.Family -> aircraftTypes.remove(identifier)
        picked -> aircraftValues.add(FilterStringValue(value = identifier, matchType = matchType))
        else -> aircraftValues.removeIf { it.value == identifier && it.matchType == matchType }
    }
}

/**
 * The aircraft search of the filter editor ("search/Aircraft"): types and families found by name
 * or code ([AircraftTypeItemContent] rows) and the typed text as a custom type, or the manufacturers
 * before a query; Apply keeps the
 * aircraft rule once the picks changed.
 */
@Composable
fun AircraftSearchScreen(state: FilterState, navHostController: NavHostController) {
    val picks = { (state.aircraftTypes.toList() + state.aircraftValues.map { it.value }).toString() }
    val initialPicks = rememberSaveable { picks() }
    val searchState = rememberSearchState({ query: TextFieldValue -> searchAircraft(query.text) })
    FilterScreen(
        state = state,
        resultState = searchState,
        filterCategory = FilterCategory.Aircraft,
        navController = navHostController,
        shouldSearch = initialPicks != picks(),
        title = stringResource(R.string.search_aircraft),
    ) { padding ->
        val results = searchState.results()
        val row = remember(results, state) {
            AircraftTypeItemContent(
                results,
                { pick, identifier -> state.holdsAircraft(pick, identifier) },
                { pick, item, picked -> state.pickAircraft(pick, item.identifier, picked) },
            )
        }
        LazyColumn(contentPadding = padding) {
            // Before a query, the manufacturers, each opening its page of type families.
            if (results.isEmpty()) LazyColumnOrPairMatcher(0, navHostController)(this)
            items(results.size) { index -> row(this, index) }
        }
    }
}
