package app.settings

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * material3 Text and MaterialTheme.typography in the form the compiled settings bodies call them:
 * the composer, the changed flags and the default mask last; colours and text units as packed
 * longs. Bit n of the default mask set means the text parameter at index n (text 0, modifier 1,
 * color 2, fontSize 4, fontWeight 6, letterSpacing 8, textDecoration 9, textAlign 10, lineHeight 11,
 * overflow 12, softWrap 13, maxLines 14, minLines 15, onTextLayout 16, style 17) was left out.
 * The packed text units (fontSize, letterSpacing, lineHeight) are always left out by these
 * callers and take Text's defaults.
 */
object ComposeText {

    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    @JvmStatic
    @JvmName("Text")
    fun Text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: Any?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
                color = if (given(default, 2)) Color(color.toULong()) else Color.Unspecified,
                fontWeight = if (given(default, 6)) fontWeight as? FontWeight else null,
                textDecoration = if (given(default, 9)) textDecoration else null,
                textAlign = if (given(default, 10)) textAlign else null,
                overflow = if (given(default, 12)) overflowOf(overflow) else TextOverflow.Clip,
                softWrap = if (given(default, 13)) softWrap else true,
                maxLines = if (given(default, 14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(default, 15)) minLines else 1,
                onTextLayout = if (given(default, 16)) onTextLayout else null,
                style = if (given(default, 17) && style != null) style else LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /** The same Text with its colour given as a Color. */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Text(
        text, modifier, color.value.toLong(), fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )

    /** MaterialTheme.colorScheme read through the composer passed in. */
    @JvmStatic
    fun colorScheme(composer: Composer): ColorScheme {
        val read: @Composable () -> ColorScheme = { MaterialTheme.colorScheme }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, ColorScheme>).invoke(composer, 1)
    }

    /** MaterialTheme.colorScheme.onSurface as a packed colour, for Java bodies (the Color getters' names are mangled). */
    @JvmStatic
    fun onSurface(composer: Composer): Long = colorScheme(composer).onSurface.value.toLong()

    /** MaterialTheme.typography read through the composer passed in. */
    @JvmStatic
    fun typography(composer: Composer): Typography {
        val read: @Composable () -> Typography = { MaterialTheme.typography }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, Typography>).invoke(composer, 1)
    }
}
