package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** The e-mail field's focus handler: the header above the field hides while the field has focus. */
class HeaderVisibilityOnFocus(private val showHeader: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        showHeader.value = !state.isFocused
    }
}
