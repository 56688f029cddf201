/*
 * Renders a promoted search result's action label as text inside a row-scoped button slot, taking
 * the scope, the composer and the change flags as its three arguments.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import com.dorvenia.planefinder.utils.PromotedSearchResult
import app.devtools.TriFunction
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import app.settings.shouldExecute

class ActionButtonContent(val promotedSearchResult: PromotedSearchResult) : TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as RowScope
        val composer = o1 as Composer
        val changed = o2 as Int
        // When shouldExecute says the slot can be skipped, skipToGroupEnd keeps the earlier output
        // instead of emitting the label again.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ComposeText.Text(promotedSearchResult.actionLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
