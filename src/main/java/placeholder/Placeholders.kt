package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight as Highlight

/** Draws a placeholder of [color] (the theme's when unspecified) in place of the content. */
fun placeholder(color: Color, highlight: Highlight? = null): Modifier =
    placeholder(color.value.toLong(), highlight, 0)

object Placeholder {
    fun modifier(color: Color, highlight: Highlight? = null): Modifier = placeholder(color, highlight)
}

/** The highlights the screens draw over their placeholders. */
object PlaceholderHighlight {
    /** The surface colour at 30% fading in and out. */
    @Composable
    fun fade(): Highlight = fadeHighlight(currentComposer)

    /** Same as [fade]: the placeholder pulses while the content loads. */
    @Composable
    fun animated(): Highlight = fade()
}
