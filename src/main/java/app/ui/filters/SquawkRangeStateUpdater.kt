/*
 * Listens for focus changes on a squawk range field and copies each new focus flag into
 * squawkState. When the field loses focus, it launches SquawkRangeOrderEffect in scope with
 * onValueChange and range.
 */
package app.ui.filters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SquawkRangeStateUpdater(
    private val scope: CoroutineScope,
    private val squawkState: MutableState<Boolean>,
    private val onValueChange: (Any?) -> Unit,
    private val range: FilterSquawkRange,
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        val focused = state.isFocused
        squawkState.value = focused
        // The effect is launched only on blur, so gaining focus just updates the flag and sends
        // nothing through onValueChange.
        if (!focused) {
            scope.launch(
                block = SquawkRangeOrderEffect(onValueChange, range),
            )
        }
    }
}
