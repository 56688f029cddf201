/*
 * Layout callback that sets visibleState to true on every call and never back to false.
 */
package app.flights

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class VisibilitySetter(private val visibleState: MutableState<Boolean>) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        visibleState.value = true
    }
}
