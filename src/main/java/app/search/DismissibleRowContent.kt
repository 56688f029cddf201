/*
 * Composes one recent-search row. It remembers a click action built from the search text and the
 * selection callback, then draws RecentSearchItem on the theme's surface color with a rectangular
 * background.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import app.devtools.TriFunction
import app.settings.ComposeText
import app.settings.composeIn
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.RectangleShape

class DismissibleRowContent(val searchText: String, onSearchSelected: (String) -> Unit) : TriFunction {

    val onSearchSelected: (String) -> Unit = onSearchSelected

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as RowScope
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val onSearchSelected = this.onSearchSelected
            val functionChanged = composer.changed(onSearchSelected)
            val searchText = this.searchText
            // Kotlin's or does not short-circuit, so both changed calls run on every execution.
            // Each one consumes its own composer slot, and skipping one would shift the slots read
            // after it.
            val anyChanged = functionChanged or composer.changed(searchText)
            var action = composer.rememberedValue()
            // The action is rebuilt when either input changed or nothing has been remembered yet.
            // On first composition, for example, rememberedValue returns Composer.Empty.
            if (anyChanged || action === Composer.Empty) {
                action = RecordRecentSearchAction(searchText, onSearchSelected)
                composer.updateRememberedValue(action)
            }
            val function0 = action as Function0<*>
            val background = ComposeText.colorScheme(composer).surface
            val shape = RectangleShape
            // The click lambda only forwards to the remembered action, so the selection logic
            // lives in RecordRecentSearchAction.
            composeIn(composer) { RecentSearchItem(searchText, { function0() }, Modifier.background(background, shape)) }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
