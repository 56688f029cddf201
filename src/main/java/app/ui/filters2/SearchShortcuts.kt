package app.ui.filters2

import airlines.AirlineRepository
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController

/** The airline search before a query: one row per airline group, opening that group's page. */
fun LazyListScope.searchShortcuts(navHostController: NavHostController) {
    val content = AirlineItemContent(navHostController)
    items(AirlineRepository.groupedAirlines.size) { index -> content(this, index) }
}
