/*
 * Offset provider that reads offsetX on each call, so a change in that state shows up the next
 * time it is invoked; the vertical offset is always zero and density is not used.
 */
package ui.aircraft.detail

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    @JvmField val offsetX: State<Int>
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        val tab =
            offsetX.value
        return IntOffset(tab, 0)
    }
}
