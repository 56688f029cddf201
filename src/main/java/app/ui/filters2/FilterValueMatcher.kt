/*
 * Returns a result whose type depends on kind: 0 gives whether the input FilterStringValue's value
 * equals the string argument, any other kind gives an IntOffset built from the State argument.
 */
package app.ui.filters2

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

class FilterValueMatcher(
    private val kind: Int,
    private val argument: Any
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val s = argument as String
                (input as FilterStringValue).value == s
            }

            else -> {
                // toInt truncates, so a state holding 12.7 gives IntOffset(12, 0).
                val state = argument as State<*>
                // Horizontal offset taken from the state, no vertical shift
                IntOffset((state.value as Number).toInt(), 0)
            }
        }
    }
}
