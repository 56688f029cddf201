/*
 * Renders one row of a metadata search list, choosing title, subtitle and flag caption by the kind
 * of object the search result wraps. Anything that is neither an aircraft type nor a type family
 * is shown as a custom search for the result's raw identifier. The row is disabled while the
 * overlay is shown, and a tap reports the whole search result.
 */
package alerts2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.ui2.flagWithDefaults
import app.ui2.MetadataSearchResult
import app.ui2.TitledListSection
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.aircraft.AircraftType
import com.dorvenia.planefinder.data.aircraft.AircraftTypeFamily

@Composable
fun LazyItemScope.AircraftItemContent(
    items: List<MetadataSearchResult>,
    showOverlay: Boolean,
    onItemPress: (MetadataSearchResult?) -> Unit,
    index: Int,
) {
    // index must be a valid position in items, or the lookup throws IndexOutOfBoundsException.
    val item = items[index]
    val data = item.relevantObject
    val title: String
    val subtitle: String
    val caption: String?
    when (data) {
        is AircraftType -> {
            title = data.name
            subtitle = data.code
            caption = data.manufacturerSlug
        }

        is AircraftTypeFamily -> {
            title = data.name
            val count = data.types.size
            // The count comes from the family's types, so 3 types give "3"
            // followed by the plural form for 3.
            subtitle = "$count ${pluralStringResource(R.plurals.variants, count)}"
            caption = data.manufacturer
        }

        else -> {
            // Fallback for any other object: the title embeds item.identifier and the subtitle is
            // a fixed warning, with no caption and therefore no flag.
            title = stringResource(R.string.custom_aircraft_search_fmt, item.identifier)
            subtitle = stringResource(R.string.alert_aircraft_code_warning)
            caption = null
        }
    }
    // A flag badge is built only when a caption exists; a null caption passes null content to the
    // row.
    val badge: (@Composable () -> Unit)? = caption?.let { { flagWithDefaults(it) } }
    // The click lambda survives recompositions and is rebuilt only when the callback or the item
    // changes, so it reports the item currently shown.
    val handler = remember(onItemPress, item) { { onItemPress(item) } }
    TitledListSection(
        title = title,
        subtitle = subtitle,
        content = badge,
        enabled = !showOverlay,
        onClick = handler,
    )
}
