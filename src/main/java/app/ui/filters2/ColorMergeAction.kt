/*
 * Writes an updated color mask into colorState when invoked: replace stores BitMask.remove(color,
 * other), otherwise other.mask is OR'ed in, so 0b0101 with mask 0b0010 becomes 0b0111.
 */
package app.ui.filters2

import androidx.compose.runtime.MutableLongState
import flightpath.Aircraft as BitFlag
import com.dorvenia.planefinder.utils.BitMask

class ColorMergeAction(
    private val replace: Boolean,
    private val color: Long,
    private val other: BitFlag,
    private val colorState: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val updated: Long = if (replace) {
            BitMask.Companion.remove(color, other)
        } else {
            color or other.mask
        }
        colorState.longValue = updated
    }
}
