/*
 * Pings the shared auth service and returns its result unchanged.
 */
package app.auth

class PingContinuation {
    suspend operator fun invoke() = AuthServiceHolder.authService.ping()
}
