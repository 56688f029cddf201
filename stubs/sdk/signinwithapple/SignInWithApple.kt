// Stands in for the Sign in with Apple SDK (Apple's web sign-in in a dialog fragment), which no
// registry serves. Only the members the app calls; without Apple's page the flow fails at once
// unless a test sets the answer (SignInWithAppleService.nextResult).
package signinwithapple

import androidx.fragment.app.FragmentManager

/** The app's Apple services id, its redirect page, and the scope and response type it asks for. */
class SignInWithAppleConfiguration(
    val clientId: String,
    val redirectUri: String,
    val scope: String,
    val responseType: String,
)

/** How Apple's sign-in ended: codes for the app's server, a failure, or the user closing it. */
sealed class SignInWithAppleResult {
    class Success(val authorizationCode: String, val idToken: String) : SignInWithAppleResult()

    class Failure(val error: Throwable) : SignInWithAppleResult()

    object Cancel : SignInWithAppleResult()
}

/** Shows Apple's sign-in over [fragmentManager] and reports its end to [callback]. */
class SignInWithAppleService(
    fragmentManager: FragmentManager,
    val configuration: SignInWithAppleConfiguration,
    private val callback: (SignInWithAppleResult) -> Unit,
) {
    /** Without Apple's page the sign-in fails at once, unless a test has set the answer Apple would give. */
    fun show() {
        callback(nextResult ?: SignInWithAppleResult.Failure(IllegalStateException("Sign in with Apple is not available on this device")))
    }

    companion object {
        /** Set only by a test's own call: the answer the next sign-in gets. */
        @JvmStatic
        var nextResult: SignInWithAppleResult? = null
    }
}
