/*
 * Stores a new query and resets the second string state to empty, so every query change clears it.
 */
package app.settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SetSearchQuery(
    val queryState: MutableState<String>,
    val secondaryState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        queryState.value = it
        secondaryState.value = ""
    }
}
