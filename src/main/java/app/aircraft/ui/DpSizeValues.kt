package app.aircraft.ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * A Compose DpSize as the packed long the compiled Java bodies hold (the width's float bits in the high 32 bits, the
 * height's in the low 32): DpSize(width, height) has no name Java can call (DpKt.DpSize-YgX7TsA).
 */
object DpSizeValues {
    @JvmStatic
    fun packed(width: Float, height: Float): Long {
        val size = DpSize(width.dp, height.dp)
        return (size.width.value.toRawBits().toLong() shl 32) or (size.height.value.toRawBits().toLong() and 0xffffffffL)
    }
}
