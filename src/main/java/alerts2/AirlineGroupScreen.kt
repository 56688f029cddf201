/*
 * Shows the airlines of one airline group as a selectable list under a header whose action
 * navigates up. Group members are looked up by identifier and wrapped as search results, and a
 * selection goes to AlertSelectHandler together with the shared alert state.
 */
package alerts2

import airlines.AirlineRepository
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import app.alerts2.AlertState
import app.ui2.ActionButton
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.R

@Composable
fun AirlineGroupScreen(
    state: AlertState, identifier: String,
    navHostController: NavHostController,
) {
    // An identifier missing from the grouped map yields null, which becomes an empty list below;
    // an airline with no code gets an empty identifier string.
    val airlines = AirlineRepository.getGroupedAirlines()[identifier]?.map {
        MetadataSearchResult(
            0, it, it.code ?: ""
        )
    }
    // The title is the identifier followed by the plural form for a count of 2, with its first
    // letter upper-cased; only the top and bottom of innerPadding reach the list.
    ActionButton(
        title = identifier + " " +
                pluralStringResource(R.plurals.airlines, 2).replaceFirstChar { first -> first.uppercase() },
        onClick = remember(navHostController) { NavigateUpAction(navHostController) },
        // The list scrolls and pads itself (innerPadding below): no scrolling or padded box around it.
        isActionLink = false, isActionButton = false,
    ) { innerPadding ->
        AirlineResults(
            results = airlines ?: emptyList(),
            onClick = remember(state, navHostController) { AlertSelectHandler(state, navHostController) },
            contentPadding = PaddingValues(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            ),
        )

    }
}
