/*
 * Composable content for a dismiss button. It casts its arguments to a row scope, a composer and
 * flags, then shows either the OK or the Continue string, or skips to the end of its group when
 * shouldExecute declines.
 */
package app.whatsnew

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import androidx.compose.animation.animateContentSize

class DismissButtonContent(val useOkLabel: Boolean) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val rowScope = o as RowScope
        val composer = o1 as Composer
        // The casts throw ClassCastException on other types, so callers must pass scope, composer
        // and flags in that order.
        val num = o2 as Int
        // Draws the label only when the group cannot be skipped
        if (composer.shouldExecute(num and 1, (num and 0x11) != 16)) {
            val label: String =
                res.StringResources.stringResource(composer, if (!useOkLabel) R.string.button_continue else R.string.button_ok)
            ComposeText.Text(
                label,
                Modifier.animateContentSize(),
                0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer,
                0,
                0,
                262140
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
