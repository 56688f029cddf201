package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import functions.TriFunction
import material.ColorPalette
import material.ColorPaletteLocal
import runtime.Composer
import shapes.Shapes

class DismissibleRowContent(val searchText: String, onSearchSelected: (String) -> Unit) : TriFunction {

    val onSearchSelected: (String) -> Unit = onSearchSelected

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as RowScope
        val composer = o1 as Composer
        // The flags are read as a Number and converted, so any boxed numeric type is accepted.
        val changed = (o2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val onSearchSelected = this.onSearchSelected
            val functionChanged = composer.changed(onSearchSelected)
            val searchText = this.searchText
            // Kotlin's Boolean `or` does not short-circuit, so the text is always checked too,
            // even when the callback has already changed.
            val anyChanged = functionChanged or composer.changed(searchText)
            var action = composer.rememberedValue()
            // The action is rebuilt when either the callback or the text changes, so it never
            // holds a stale pair.
            if (anyChanged || action === Composer.Markers.EMPTY) {
                action = RecordRecentSearchAction(searchText, onSearchSelected)
                composer.updateRememberedValue(action)
            }
            val function0 = action as Function0<*>
            val background = (composer.consume(ColorPaletteLocal.local) as ColorPalette).surface
            val shape: Shapes.Rectangle = Shapes.RECTANGLE
            // The row's background is the palette's surface color drawn in a rectangle.
            SearchScreenKt.recentSearchRow(0, androidx.compose.foundation.a_2.b(Modifier.a_2.b, background, shape), searchText, function0, composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
