/*
 * Shows the localized clear-all label as the text of a row-scoped button slot, reading the string
 * through the composer so it follows the current resources.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import com.dorvenia.planefinder.R
import app.devtools.TriFunction
import app.settings.ComposeText
import res.StringResources
import androidx.compose.runtime.Composer
import app.settings.shouldExecute

class ClearAllButtonContent : TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as RowScope
        val composer = o1 as Composer
        val changed = o2 as Int
        // A skipped execution leaves the previously composed label in place through
        // skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ComposeText.Text(StringResources.stringResource(composer, R.string.clear_all), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
