/*
 * Renders one airline group as a row of a lazy list, showing the group name and its airline count,
 * and navigates to a route named after the group when clicked.
 */
package app.ui.filters2

import airlines.AirlineRepository
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import app.ui2.ListComposables
import com.dorvenia.planefinder.R

internal class AirlineItemContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index is mapped to a group by the order of the map's keys, so an index past the last
        // key throws.
        val group = AirlineRepository.groupedAirlines.keys.elementAt(index)
        val airlines = AirlineRepository.groupedAirlines[group].orEmpty()
        val subtitle = "${airlines.size} ${pluralStringResource(R.plurals.airlines, airlines.size)}"

        val onClick = { navController.navigate(group) }

        ListComposables.TitledListSection(
            title = group,
            subtitle = subtitle,
            onClick = onClick,
        )
    }
}
