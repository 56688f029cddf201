/*
 * Pairs an optional id with the filter-detail navigation action id.
 */
package app.ui.filters2

import com.dorvenia.planefinder.R

data class ActionFiltersScreenToFilterDetailScreen(val id: String?) {

    val actionId: Int = R.id.action_filtersScreen_to_filterDetailScreen
}
