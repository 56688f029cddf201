package graphics

import androidx.compose.ui.graphics.Color

/**
 * Packed Compose color helpers for Java callers: equality, text and the graph's fixed colors.
 */
object ColorKt {
    @JvmField
    val DefaultBackground: Long = Color.Transparent.value.toLong()

    @JvmField
    val DefaultCrossHair: Long = Color.Gray.value.toLong()

    @JvmStatic
    fun colorsEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()
}
