/*
 * Wraps the email in ResetPasswordParams and asks the auth service for a reset.
 */
package app.auth

import com.dorvenia.planefinder.api.models.ResetPasswordParams

class ResetPasswordContinuation(private val email: String) {
    suspend operator fun invoke() =
        AuthServiceHolder.authService.resetPassword(ResetPasswordParams(email))
}
