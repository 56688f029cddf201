/*
 * Runs one of two no-argument actions, chosen by kind. Kind 0 hands extra, as a nullable catalog
 * item, to the function in target. Any other kind applies a marker tint color to the filter being
 * edited.
 */
package app.search

import catalog.CatalogItem
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import filters.FilterEditor

class SetTintColorAction(val kind: Int, val target: Any?, val extra: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(extra as CatalogItem?)
                Unit
            }
            else -> {
                val filterEditor = target as FilterEditor
                val color = extra as MarkerTintColor
                // The new filter is a copy of currentFilter built with the chosen color. Setting
                // filterState publishes it as a whole rather than changing the old filter.
                val filter = Filter.copyWith(filterEditor.currentFilter(), null, null, false, null, color, false, null, null, null, null, null,
                    null, null, null, null, null, null, null, 524271)
                filterEditor.filterState.setValue(filter)
                Unit
            }
        }
    }
}
