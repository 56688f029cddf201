package app.ui.filters2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Stores the vertical position of the laid-out node, shifted by [offset].
 *
 * @property offset Amount added to the measured position
 * @property state The mutable state receiving the position
 */
internal class SliderDragHandler(
    private val offset: Float,
    private val state: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on each placement, so the state follows the node. For example, y 120 with offset -8
     * stores 112.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // The node's y position in its parent.
        state.floatValue = coordinates.positionInParent().y + offset
    }
}
