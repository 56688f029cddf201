/*
 * Requests account deletion through the shared auth service and returns its response.
 */
package app.auth

import com.dorvenia.planefinder.api.models.AccountAPIResponse

class AccountDeletionContinuation {
    suspend operator fun invoke(): AccountAPIResponse =
        AuthServiceHolder.authService.requestAccountDeletion()
}
