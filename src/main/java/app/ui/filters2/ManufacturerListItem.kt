package app.ui.filters2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import app.aircraft.AircraftRegistry2
import app.filters.ui.FilterState
import app.ui2.ListComposables
import com.dorvenia.planefinder.R
import filter.matcher.FilterType

/** The editor's page of one manufacturer's type families ("manufacturer/airbus"). */
fun manufacturerRoute(identifier: String) = "manufacturer/$identifier"

/**
 * One manufacturer row of the aircraft search, at a position in the key order of
 * [AircraftRegistry2.manufacturers]: its name and family count; a tap opens its page.
 */
internal class ManufacturerListItem(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val manufacturer = AircraftRegistry2.manufacturers.values.elementAt(index)
        val size = manufacturer.families.size
        ListComposables.TitledListSection(
            title = manufacturer.name,
            subtitle = "$size ${pluralStringResource(R.plurals.variants, size)}",
            onClick = { navController.navigate(manufacturerRoute(manufacturer.slug)) },
        )
    }
}

/** Keeps the aircraft rule in the edited filter once a manufacturer page applies its picks. */
internal fun setFilters(state: FilterState) {
    state.selectFilterType(FilterType.Aircraft)
}
