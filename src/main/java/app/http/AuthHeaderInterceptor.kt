package app.http

import app.auth.SessionState
import okhttp3.Interceptor as x_2
import okhttp3.Response as g0_2

/**
 * An interceptor that adds the X-PF-SESSION-TOKEN header to a request while a session token is available.
 */
class AuthHeaderInterceptor : x_2 {
    override fun intercept(chain: x_2.Chain): g0_2 {
        val request = chain.request()
        // The token is read on every request, so a session that starts or ends applies to the next
        // request without rebuilding any client.
        val sessionToken = SessionState.authState?.activeSession?.sessionToken

        // If there is no auth state, no active session or no token, the original request is passed
        // on unchanged.
        val newRequest = if (sessionToken != null) {
            val builder = request.newBuilder()
            builder.addHeader("X-PF-SESSION-TOKEN", sessionToken)
            builder.build()
        } else {
            request
        }

        return chain.proceed(newRequest)
    }
}
