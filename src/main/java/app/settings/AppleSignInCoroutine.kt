/*
 * Runs an Apple sign-in as a suspend block: it logs in through AuthServiceHolder with the given
 * token and provider id, stores the returned session and then calls onSuccess. The loading flag is
 * cleared at the end, whether or not the result was a success.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.AppleLoginContinuation
import app.auth.AuthServiceHolder
import app.auth.SessionDataStoreManager
import hk.FetchResult
import com.dorvenia.planefinder.api.models.LoginUser
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope

class AppleSignInCoroutine(
    val token: String,
    val providerId: String,
    val authService: SessionDataStoreManager,
    val onSuccess: () -> Unit,
    val authState: State<AuthState>,
    val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is read when the block runs, so an anonymous user's login is sent with migrate set
        // to true.
        val migrate = authState.value.isAnonymous
        val result = AuthServiceHolder.login(AppleLoginContinuation(LoginUser(null, null), token, providerId, migrate))
        if (result is FetchResult.SuccessResult<*>) {
            authService.setAuthenticationSession(result.value as SessionPayload)
            onSuccess()
        }
        loading.value = false
    }
}
