package app.auth

import com.dorvenia.planefinder.api.models.GoogleLoginCredentials
import com.dorvenia.planefinder.api.models.LoginUser

/**
 * Sends the Google login credentials to the auth service.
 */
class GoogleLoginContinuation(private val user: LoginUser?,
                              private val idToken: String?,
                              private val accessToken: String?,
                              private val hasPurchase: Boolean) {
    suspend operator fun invoke(): Any? {
        // Include the stored purchase token only when requested
        val purchaseToken: String? = if (hasPurchase) AuthServiceHolder.purchaseParams()?.purchaseToken else null

        // Arguments are positional. idToken and accessToken are both String?, so swapping them
        // would still compile.
        val credentials = GoogleLoginCredentials(user ?: LoginUser(), idToken ?: "", accessToken ?: "", purchaseToken)
        return AuthServiceHolder.authService.googleLogin(credentials)
    }
}
