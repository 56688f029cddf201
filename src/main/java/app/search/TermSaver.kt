package app.search

import androidx.compose.runtime.saveable.SaverScope
import app.filters.ui.FilterState

/** Kind 0 keys a recent search by its term; any other kind saves a filter state. */
internal class TermSaver(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // The index is type-checked but ignored, so the key is the term alone and repeated
                // terms give equal keys.
                first as Int
                val term = second as String
                term
            }
            else -> {
                first as SaverScope
                val state = second as FilterState
                // Saves an encoded snapshot, not the live state object.
                FilterState.encode(state.snapshot())
            }
        }
    }
}
