/*
 * Renders one row of an aircraft search result list as a function object that a lazy list calls
 * per index. The item's relevantObject decides everything: an AircraftType, an AircraftTypeFamily,
 * or anything else, treated as a custom search. Each case gets its own pick kind, label, detail
 * line and optional suffix, and the constructor lambdas decide the enabled state and the click
 * action.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.aircraft.AircraftType
import com.dorvenia.planefinder.data.aircraft.AircraftTypeFamily
import app.ui2.MetadataSearchResult
import app.ui.filters2.AircraftPick
import components.ListRow
import androidx.compose.material3.Text

class AircraftTypeItemContent(
    val items: List<MetadataSearchResult>,
    val isEnabledCheck: (AircraftPick, String) -> Boolean,
    val onSelect: (AircraftPick, MetadataSearchResult, Boolean) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the list lookup throws.
        val item = items[index]
        val relevantObject = item.relevantObject
        val identifier = item.identifier
        val filterType = when (relevantObject) {
            is AircraftType -> AircraftPick.Type
            is AircraftTypeFamily -> AircraftPick.Family
            else -> AircraftPick.CustomType
        }
        val label = when (relevantObject) {
            is AircraftType -> relevantObject.name
            is AircraftTypeFamily -> relevantObject.name
            else -> stringResource(R.string.custom_aircraft_search_fmt, identifier)
        }
        // For a family, the detail line is its type count followed by the plural word; for
        // example, three types give "3 " plus the plural form for quantity 3.
        val details = when (relevantObject) {
            is AircraftType -> relevantObject.code
            is AircraftTypeFamily -> {
                val size = relevantObject.types.size
                val pluralStr = pluralStringResource(R.plurals.variants, size)
                "$size $pluralStr"
            }
            else -> stringResource(R.string.unexpected_aircraft_may_appear)
        }
        val extra = when (relevantObject) {
            is AircraftType -> relevantObject.familySlug
            is AircraftTypeFamily -> relevantObject.manufacturer
            else -> null
        }
        // A null extra, as for a custom search, leaves the row without a suffix.
        val extraSuffix: (@Composable () -> Unit)? = if (extra != null) { { Text(extra) } } else null
        val enabled = isEnabledCheck(filterType, identifier)
        ListRow(
            label = label,
            details = details,
            suffix = extraSuffix,
            enabled = enabled,
            onClick = remember(onSelect, filterType, item) {
                { checked: Boolean -> onSelect(filterType, item, checked) }
            }
        )
    }
}
