/*
 * Sends the email and password to the shared auth service's login and returns its result.
 */
package app.auth

import com.dorvenia.planefinder.api.models.EmailLoginCredentials

class EmailLoginContinuation(private val email: String, private val password: String, private val hasPurchase: Boolean) {
    suspend operator fun invoke(): Any? {
        // The stored purchase token is sent only when hasPurchase is true; missing stored params
        // also give null.
        val purchaseParams = if (hasPurchase){
            AuthServiceHolder.purchaseParams()?.purchaseToken
        } else {
            null
        }

        return AuthServiceHolder.authService.login(EmailLoginCredentials(
            email,
            password,
            purchaseParams
        ))
    }
}
