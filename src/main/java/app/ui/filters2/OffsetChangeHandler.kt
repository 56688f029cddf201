/*
 * Stores a layout's root-relative y position plus a fixed delta in a float state; for example, y
 * 120 with delta -40 stores 80.
 */
package app.ui.filters2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

class OffsetChangeHandler(val delta: Float, val offsetState: MutableFloatState) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(it: LayoutCoordinates) {
        val absOffset = it.positionInRoot().y + delta
        offsetState.floatValue = absOffset
    }
}
