/*
 * Produces the Modifier that draws a placeholder. It swaps an unspecified color for
 * placeholderColor and takes the small shape from the current Material 3 shapes. It passes both,
 * with the highlight, to accompanist's placeholder with visible always true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import kotlin.jvm.functions.Function3

import androidx.compose.ui.graphics.Color

import com.google.accompanist.placeholder.placeholder

import androidx.compose.material3.LocalShapes

import androidx.compose.runtime.Composer

import com.google.accompanist.placeholder.PlaceholderHighlight

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class PlaceholderModifier(val color: Long, val highlight: PlaceholderHighlight?) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(26751005)

        composer.startReplaceGroup(-1845155911)
        val color = this.color
        // A color equal to Color.Unspecified is replaced by the value from placeholderColor.
        val resolvedColor = if (color == Color.Unspecified.value.toLong()) {
            // placeholderColor is called, and the color scheme read, only on this branch, inside
            // the inner group.
            placeholderColor(composer, 0)
        } else {
            color
        }
        composer.endReplaceGroup()

        val shape = composer.consume(LocalShapes).small

        val modifierInstance = Modifier
        // Unpacks the Long back into a Color with the same bits that placeholderColor or the
        // caller produced.
        val restart = Color(resolvedColor.toULong())

        val result = modifierInstance.placeholder(true, restart, shape, highlight)
        composer.endReplaceGroup()
        return result
    }
}
