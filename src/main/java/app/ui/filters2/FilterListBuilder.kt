/*
 * Fills a lazy list with two fixed items, then one row per entry in
 * AirportRepository.airportsByCountry; each of those rows calls FilterListItemsContent with the
 * same categories and nav controller, whatever its index.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import app.data.filters.FilterList
import app.filters.ui.FilterState
import app.airport.AirportRepository

fun LazyListScope.FilterListBuilder(
    state: FilterState,
    categories: FilterList,
    navHostController: NavHostController
) {
    item { ItemListContent(state, navHostController, categories) }
    item { ItemListRecompose(state, categories, navHostController) }
    items(AirportRepository.airportsByCountry.size) { index ->
        app.ui.filters2.FilterListItemsContent(categories, navHostController)
    }
}
