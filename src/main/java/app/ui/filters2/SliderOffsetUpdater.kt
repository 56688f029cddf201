package app.ui.filters2

import androidx.compose.runtime.MutableFloatState

/**
 * Stores the vertical position of the positioned layout, shifted by [offset], in [sliderState].
 */
internal class SliderOffsetUpdater(
    private val offset: Float,
    private val sliderState: MutableFloatState,
) : (w2.r_2) -> Unit {
    /**
     * Overwrites the previous value on every call, so the state holds the most recent placement.
     */
    override fun invoke(coordinates: w2.r_2) {
        // The low 32 bits of the packed position hold the y coordinate.
        sliderState.floatValue = Float.fromBits((w2.s_2.d(coordinates) and 0xffffffffL).toInt()) + offset
    }
}
