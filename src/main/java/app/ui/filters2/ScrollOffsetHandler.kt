package app.ui.filters2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Writes y plus delta on every call, e.g. y 100 with delta 8 stores 108.
 */
class ScrollOffsetHandler(
    private val delta: Float,
    private val offsetState: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Vertical position of the layout shifted by delta
        val offset = w2.s_2.d(coordinates).y + this.delta
        offsetState.floatValue = offset
    }
}
