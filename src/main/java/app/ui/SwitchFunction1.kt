/*
 * A one-argument callback whose action depends on kind. Kind 0 puts content on the given snackbar
 * as its message with a zero offset and returns Unit. Kind 1 reports whether a destination's key
 * is absent from a holder's map. Any other kind appends a restyled copy of a paragraph layout to
 * the given list and returns whether it could.
 */
package app.ui

import androidx.compose.foundation.text.modifiers.b_2
import androidx.navigation.f_2
import color.ColorConstants
import navigation.NavControllerHolder
import snackbar.Snackbar2
import snackbar.SnackbarHelper
import text.LayoutInput
import text.LayoutResult

class SwitchFunction1(kind: Int, content: Any) : (Any?) -> Any?{
    val kind: Int = kind
    val content: Any = content

    override fun invoke(p0: Any?): Any? {
        when(kind){
            0 -> {
                val msg = content as String
                val snackbar = p0 as Snackbar2
                SnackbarHelper.setMessage(snackbar, msg)
                SnackbarHelper.setOffset(
                    snackbar,
                    0f
                )
                return Unit
            }
            1 -> {
                val holder = content as NavControllerHolder
                val destination = p0 as f_2
                val stateArgs = holder.destinationMap
                // True when destinationMap has no entry for the key found at destination.b.e.
                return !stateArgs.containsKey((destination).b.e)
            }
            else -> {
                val selectableParagraph = (content as b_2)
                val sublist = p0 as MutableList<LayoutResult>
                // With no layout, nothing is appended and false is returned.
                val paragraphLayout = selectableParagraph.g2().n ?: return false
                val paragraph = paragraphLayout.input
                // Keeps every input field of the layout except the style, which becomes a copy of
                // O given Y's produced value, or ColorConstants.unspecified when Y is null;
                // paragraphs and size carry over unchanged.
                val sublistt = LayoutResult(
                    LayoutInput(
                        paragraph.text,
                        selectableParagraph.O.copy(
                            selectableParagraph.Y?.produce() ?: ColorConstants.unspecified
                        ),
                        paragraph.placeholders, paragraph.maxLines,
                        paragraph.softWrap, paragraph.overflow,
                        paragraph.density, paragraph.layoutDirection,
                        paragraph.fontResolver, paragraph.constraints
                    ),
                    paragraphLayout.paragraphs, paragraphLayout.size
                )
                sublist.add(
                    sublistt
                )
                return true
            }
        }
    }
}
