package com.dorvenia.planefinder.ui.settings

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs when the sign-in error changes: an error puts the focus back on the e-mail field. */
class SignInErrorFocusEffect(
    private val requester: FocusRequester,
    private val error: State<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (error.value != null) {
            requester.requestFocus()
        }
    }
}
