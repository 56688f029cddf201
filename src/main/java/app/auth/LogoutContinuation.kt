/*
 * Logs out through the shared auth service, returning its result.
 */
package app.auth

class LogoutContinuation {
    suspend operator fun invoke() = AuthServiceHolder.authService.logout()
}
