package graphics

import androidx.compose.ui.graphics.Color

/**
 * Packed Compose colors (the Long value of a Color) from ARGB numbers, for the Java graph defaults.
 */
object ColorFactory {
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
