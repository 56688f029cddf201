/*
 * Sets a float state to a position read from the callback argument plus a fixed drag offset.
 */
package app.ui.filters2

import androidx.compose.runtime.MutableFloatState

class SliderOffsetUpdater2(
    private val dragOffset: Float,
    private val valueState: MutableFloatState
) : (w2.r_2) -> Unit {
    override fun invoke(p1: w2.r_2) {
        // Vertical component of the packed offset
        val positionY = Float.fromBits((w2.s_2.d(p1) and 0xffffffffL).toInt())
        valueState.floatValue = positionY + dragOffset
    }
}
