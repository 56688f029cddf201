/*
 * Listens for focus changes on a squawk range field and copies each new focus flag into
 * squawkState. When the field loses focus, it launches SquawkRangeSwapEffect in scope with
 * onValueChange and range.
 */
package app.ui.filters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SquawkRangeStateListener(

    private val scope: CoroutineScope,

    private val squawkState: MutableState<Boolean>,

    private val onValueChange: (Any?) -> Unit,

    private val range: FilterSquawkRange
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        val focused = state.isFocused
        // The state is written before anything is launched, so readers see the new focus flag even
        // while the effect is still pending.
        squawkState.value = focused
        if (!focused) {
            scope.launch(
                block = SquawkRangeSwapEffect(onValueChange, range)
            )
        }
    }
}
