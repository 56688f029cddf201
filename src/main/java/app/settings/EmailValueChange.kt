package app.settings

import androidx.compose.runtime.MutableState

/** The e-mail field's change handler: stores the new text and clears the error shown under it. */
class EmailValueChange(private val email: MutableState<String>, private val errorMessage: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        email.value = text
        errorMessage.value = ""
    }
}
