package app.settings

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Kind 0 applies a semantics property; any other kind ignores its flight status argument. */
class FlightStatusHandler(
    val kind: Int,
) : Function1<Any?, Any?> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 throws ClassCastException unless p1 is a SemanticsPropertyReceiver.
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
