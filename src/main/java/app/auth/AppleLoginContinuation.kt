package app.auth

import com.dorvenia.planefinder.api.models.AppleLoginCredentials
import com.dorvenia.planefinder.api.models.LoginUser

/**
 * Sends the Apple login credentials to the auth service.
 */
class AppleLoginContinuation(
    private val user: LoginUser?,
    private val identityToken: String?,
    private val authorizationCode: String?,
    private val hasPurchase: Boolean
) {

    /**
     * The purchase token is null when hasPurchase is false or when no purchase params are stored.
     * The login is still sent either way.
     */
    suspend operator fun invoke() : Any? {
        // Include the stored purchase token only when requested
        val purchaseToken: String? = if (hasPurchase) AuthServiceHolder.purchaseParams()?.purchaseToken else null

        // The token is passed by name, so it cannot land in the other nullable String fields.
        val credentials = AppleLoginCredentials(
            user ?: LoginUser(),
            authorizationCode ?: "",
            identityToken ?: "",
            google_purchase_token = purchaseToken
        )

        return AuthServiceHolder.authService.appleLogin(credentials)
    }
}
