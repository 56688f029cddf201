package app.ui.filters2

import l1.t1_2
import w2.r_2
import w2.s_2

/**
 * Shifts the unpacked y value of each position by a fixed offset.
 */
private class OffsetUpdater(private val offset: Float, private val state: t1_2) : Function1<r_2, Unit> {
    override fun invoke(it: r_2) {
        // The y coordinate sits in the low 32 bits of the packed position
        state.d(Float.fromBits((s_2.d(it) and 0xffffffffL).toInt()) + offset)
    }
}
