/*
 * Callback that takes a string filter value and dispatches SetStringFilterValue for its fixed
 * index to the view model under the Aircraft filter type.
 */
package app.filters

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.matcher.FilterType

class AddedContinuation(private val viewModel: FilterState, private val index: Int) : (FilterStringValue) -> Unit {
    override fun invoke(value: FilterStringValue) {
        viewModel.dispatch(
            FilterType.Aircraft,
            SetStringFilterValue(index, value, viewModel)
        )
    }
}
