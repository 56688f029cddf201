/*
 * Renders one airline group row. The key at the given index of AirlineRepository.groupedAirlines
 * becomes the title, its airline count becomes the subtitle, and a click navigates by that key.
 */
package alerts2

import airlines.AirlineRepository
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import components.TitledListSection

class AirlineGroupItemContent(
    private val navController: NavHostController,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index follows the map's key iteration order, and an index past the last key throws
        // IndexOutOfBoundsException.
        val navigationKey = AirlineRepository.groupedAirlines.keys.toList()[index]

        val count = AirlineRepository.groupedAirlines[navigationKey]?.size ?: 0

        TitledListSection(
            title = navigationKey,
            subtitle = "$count ${pluralStringResource(id = R.plurals.airlines, count)}",
            onClick = { navController.navigateTo(navigationKey) },
        )
    }
}
