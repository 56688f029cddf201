/*
 * Builds list content according to kind. Kind 0 receives a LazyListScope and adds release notes to
 * it: one header item for each entry, followed by one row for each of that entry's notes. Any
 * other kind wraps its Int argument in IntValue.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyListScope
import app.settings.flow.ReleaseNotes
import values.IntValue

class LazyListBuilder(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
        val scope = p1 as LazyListScope
        for ((key, value) in ReleaseNotes.notes) {
            scope.item(content = ReleaseNotesHeader(0, key))
            scope.items(
                value.size,
                contentType = ReleaseNotesItems.ContentType(value),
                itemContent = ReleaseNotesItems.Content(value, value),
            )
        }
        Unit
    }
    else -> IntValue(p1 as Int)
}
}
