package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The e-mail entry's effect on each new error message: a shown error puts the focus back on the field. */
class FocusOnErrorEffect(
    private val focusRequester: FocusRequester,
    private val errorMessage: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (errorMessage.value.isNotBlank()) {
            focusRequester.requestFocus()
        }
    }
}
