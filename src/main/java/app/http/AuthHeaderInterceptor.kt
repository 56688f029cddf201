package app.http

import app.auth.SessionState
import eq.g_2
import yp.c0_2
import yp.g0_2
import yp.x_2

/**
 * An interceptor that adds the X-PF-SESSION-TOKEN header to a request while a session token is available.
 */
class AuthHeaderInterceptor : x_2 {
    override fun a(chain: g_2): g0_2 {
        val request = chain.e
        // The token is read on every request, so a session that starts or ends applies to the next
        // request without rebuilding any client.
        val sessionToken = SessionState.authState?.activeSession?.sessionToken

        // If there is no auth state, no active session or no token, the original request is passed
        // on unchanged.
        val newRequest = if (sessionToken != null) {
            val builder = request.b()
            builder.a("X-PF-SESSION-TOKEN", sessionToken)
            c0_2(builder)
        } else {
            request
        }

        return chain.b(newRequest)
    }
}
