package app.aircraft.ui

import androidx.compose.ui.unit.IntSize

/**
 * A Compose IntSize as the packed long the compiled Java bodies read (width in the high 32 bits,
 * height in the low 32): the inline class's own accessor has no name Java can call.
 */
object IntSizeValues {
    /** [size] is a boxed IntSize (typed Any: an IntSize parameter would give the function a mangled name). */
    @JvmStatic
    fun packed(size: Any): Long {
        val intSize = size as IntSize
        return (intSize.width.toLong() shl 32) or (intSize.height.toLong() and 0xffffffffL)
    }
}
