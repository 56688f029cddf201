/*
 * Three small callbacks for the filter screens. One switches the filter to airports and returns to
 * the filter detail destination. One builds map options with a theme-matched background, and one
 * forwards an airport to a selection callback.
 */
package app.ui.filters2

import android.content.Context
import androidx.navigation.NavHostController
import app.airport.Airport
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.filters.ui.putSearchType
import com.google.android.gms.maps.GoogleMapOptions
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.MapSettings
import com.dorvenia.planefinder.utils.ResourcesManager
import filter.matcher.FilterType

/** Selects the airport filter type and opens the filter detail screen. */
internal class FilterActionLambda(
    private val state: FilterState,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        state.selectFilterType(FilterType.Airport)
        navController.putSearchType(FilterCategory.Airport)
        // Inclusive is false, so filter_detail stays on the back stack and only the entries above
        // it are removed; nothing is popped if that route is absent.
        navController.popBackStack("filter_detail", false)
    }
}

/** Map options whose background colour follows the theme and the map colour scheme. */
internal class FilterActionLambda2(
    private val context: Context,
    private val mapSettings: MapSettings,
) : Function0<GoogleMapOptions> {
    override fun invoke(): GoogleMapOptions {
        return GoogleMapOptions().backgroundColor(
            context.getColor(
                if (ResourcesManager.isDarkMode()) {
                    // Relies on enum declaration order: ordinal 0 gives the dark background, 1 the
                    // light one, and any further constant throws.
                    when (mapSettings.darkModeColorScheme.ordinal) {
                        0 -> R.color.map_background_dark
                        1 -> R.color.map_background_light
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    R.color.map_background_light
                },
            ),
        )
    }
}

/** Passes the airport to the selection callback. */
internal class AirportSelectLambda(
    private val onSelect: (Airport) -> Unit,
    private val airport: Airport,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(airport)
    }
}
