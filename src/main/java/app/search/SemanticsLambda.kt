package app.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Remembered once at the call site, so the semantics modifier keeps the same block.
 */
class SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        g3.g0_2.a(receiver)
    }
}
