package app.ui.filters

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RangeFilterChangeCallback(
    private val scope: CoroutineScope,
    private val onValueChange: (FilterRangeValue) -> Unit,
    private val rangeValue: FilterRangeValue,
) : (e2.a0_2) -> Unit {
    /**
     * Acts only when state.d() is false. ButtonsManager runs in a coroutine on scope, so
     * cancelling scope stops it.
     */
    override fun invoke(state: e2.a0_2) {
        if (!state.d()) {
            scope.launch {
                ButtonsManager(
                    onValueChange = onValueChange,
                    rangeValue = rangeValue
                )
            }
        }
    }

}
