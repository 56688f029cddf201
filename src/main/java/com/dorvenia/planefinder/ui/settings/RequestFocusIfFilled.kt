package com.dorvenia.planefinder.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

// Moves focus to the requester when the given text is already filled in.
internal suspend fun RequestFocusIfFilled(focusRequester: FocusRequester, text: MutableState<String>) {
    // An empty string leaves focus unchanged; whitespace counts as filled.
    if (text.value.isNotEmpty()) {
        focusRequester.requestFocus()
    }
}
