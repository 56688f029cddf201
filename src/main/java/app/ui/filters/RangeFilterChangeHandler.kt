/*
 * Focus listener that hands the callback and the range value captured at construction to
 * ControlsManager.
 */
package app.ui.filters

import androidx.compose.ui.focus.FocusState
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RangeFilterChangeHandler(
    private val scope: CoroutineScope,
    private val onValueChange: (FilterRangeValue) -> Unit,
    private val rangeValue: FilterRangeValue,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Gaining focus does nothing; only losing it launches work, on scope, so cancelling scope
        // cancels it.
        if (!state.isFocused) {
            scope.launch {
                ControlsManager(
                    onValueChange = onValueChange,
                    rangeValue = rangeValue
                )
            }
        }
    }
}
