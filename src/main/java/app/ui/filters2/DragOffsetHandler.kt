/*
 * Stores a layout's y position within its parent plus a fixed delta into offsetState on each call,
 * e.g. y 40 with delta -8 stores 32.
 */
package app.ui.filters2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class DragOffsetHandler(
    private val delta: Float,
    private val offsetState: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Vertical position of the layout shifted by delta
        val offset = coordinates.positionInParent().y + this.delta
        offsetState.floatValue = offset
    }
}
