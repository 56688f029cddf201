/*
 * Renders one manufacturer row from the shared registry, picking the entry by its position among
 * the manufacturers map's keys. The row shows a flag for the key and opens a search-subscribe
 * action for that key on tap.
 */
package alerts2

import app.aircraft.AircraftRegistry2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import app.ui2.TitledListSection
import com.dorvenia.planefinder.R
import app.ui2.flagWithDefaults

/** Description: List item showing an aircraft manufacturer with the number of its families. */
@Composable
fun LazyItemScope.ManufacturerFamilyItemContent(
    navController: NavHostController,
    index: Int,
) {
    val manufacturers = AircraftRegistry2.manufacturers
    // Position follows the map's key iteration order; index must be below the number of keys or
    // elementAt throws.
    val key = manufacturers.keys.elementAt(index)
    val value = manufacturers[key]
    // A missing entry shows the key as title and a count of zero families.
    val count = value?.families?.size ?: 0
    TitledListSection(
        title = value?.name ?: key,
        subtitle = "$count ${pluralStringResource(R.plurals.families, count)}",
        content = { flagWithDefaults(key) },
        onClick = remember(navController, key) {
            SearchSubscribeAction(
                navController, key
            )
        },
    )
}
