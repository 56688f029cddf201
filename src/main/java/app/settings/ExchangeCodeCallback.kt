/*
 * Handles the authorization code and ID token returned by Apple sign-in. It marks loading, then
 * launches AppleSignInCoroutine in the given scope and passes it the repository, the success
 * callback, the consent state and the loading flag.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvenia.planefinder.data.auth.AuthState
import app.auth.SessionDataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExchangeCodeCallback(
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val authRepository: SessionDataStoreManager,
    private val onSignInSuccess: () -> Unit,
    private val requiresAppleConsent: State<AuthState>
) : (String, String) -> Unit {
    override fun invoke(authorizationCode: String, idToken: String) {
        // Loading is set before the launch, so the flag is already true when invoke returns.
        isLoading.value = true
        scope.launch(block = AppleSignInCoroutine(authorizationCode, idToken, authRepository, onSignInSuccess, requiresAppleConsent, isLoading))
    }
}
