/*
 * Renders the padded list of destination results for one direction. A tap becomes a selection
 * through DestinationSelectHandler, which gets the tapped destination type and the result's
 * identifier.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.MetadataSearchResult
import filter.matcher.Direction
import filter.matcher.DestinationType

class DestinationListContent(
    private val item: MetadataSearchResult,
    private val destinations: List<MetadataSearchResult>?,
    private val direction: Direction,
    private val state: FilterState,
    private val navController: NavHostController,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Keeps only the vertical insets from the incoming padding; horizontal padding is dropped.
        val contentPadding = PaddingValues(
            top = innerPadding.calculateTopPadding(),
            bottom = innerPadding.calculateBottomPadding(),
        )

        // The item is always appended last; a null destinations list leaves it as the only entry.
        val updatedResults = destinations.orEmpty() + listOf(item)

        resultsList(
            results = updatedResults,
            onClick =
                remember(direction, state, navController) {
                    // Remembered per direction, state and controller, so recomposition reuses the
                    // same handler and click lambda.
                    DestinationSelectHandler(
                        state = state,
                        navController = navController,
                        direction = direction,
                    ).let { handler -> { type: DestinationType, result: MetadataSearchResult -> handler(type, result.identifier) } }
                },
            contentPadding = contentPadding,
        )
    }
}
