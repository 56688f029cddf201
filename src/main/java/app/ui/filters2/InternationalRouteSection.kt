/*
 * Wraps a destinationField call that is fixed to international destinations so it can serve as
 * lazy list item content. The state, controller and direction are set at construction.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import filter.matcher.DestinationType
import filter.matcher.Direction

class InternationalRouteSection(
    private val state: FilterState,
    private val navController: NavHostController,
    private val routeSelection: Direction
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        destinationField(
            state, routeSelection, DestinationType.International, navController
        )
    }
}
