/*
 * Keeps the form's state holders, messages and session store so the sign-in button can run
 * validateAndSubmit with no arguments. The MutableStates are passed as holders, not values, so
 * validateAndSubmit reads the fields as typed at click time and can set the error and signing-in
 * state the form shows.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.settings.validateAndSubmit
import kotlinx.coroutines.CoroutineScope

/** The sign-in button's click on the e-mail sign-in form: checks the fields and signs in (see validateAndSubmit). */
class SignInClickAction(
    private val invalidEmailMessage: String,
    private val passwordRequiredMessage: String,
    private val scope: CoroutineScope,
    private val email: MutableState<String>,
    private val error: MutableState<String>,
    private val password: MutableState<String>,
    private val signingIn: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val sessionStore: SessionDataStoreManager,
    private val onSuccess: () -> Unit,
    private val authState: State<*>,
) : () -> Unit {
    override fun invoke() {
        // error is held as non-null String state and authState is untyped; both casts are
        // unchecked and depend on the caller passing state of the matching types.
        @Suppress("UNCHECKED_CAST")
        validateAndSubmit(invalidEmailMessage, passwordRequiredMessage, scope, email, error as MutableState<String?>, password,
            signingIn, keyboardController, sessionStore, onSuccess, authState as State<AuthState>)
    }
}
