/*
 * Keyboard action that forwards the entered email and password, their error and focus states, the
 * keyboard controller, the auth service, the sign-in callback and the auth state to
 * validateAndSubmit.
 */
package app.settings

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.settings.validateAndSubmit
import kotlinx.coroutines.CoroutineScope

class SignInWithEmailKeyboardActions(
    val email: String,
    val password: String,
    val scope: CoroutineScope,
    val emailError: MutableState<String>,
    val passwordError: MutableState<String>,
    val emailFocused: MutableState<String>,
    val passwordFocused: MutableState<Boolean>,
    val keyboardController: SoftwareKeyboardController?,
    val authService: SessionDataStoreManager,
    val onSignIn: () -> Unit,
    val authState: State<*>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        // The strings are fixed when this object is built, so a new instance is needed to submit
        // later edits; the casts only retype the held states for this call.
        @Suppress("UNCHECKED_CAST")
        validateAndSubmit(email, password, scope, emailError, passwordError as MutableState<String?>, emailFocused, passwordFocused, keyboardController, authService, onSignIn, authState as State<AuthState>)
    }
}
