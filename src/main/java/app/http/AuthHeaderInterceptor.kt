package app.http

import app.auth.SessionState
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that adds the X-PF-SESSION-TOKEN header to a request while a session token is available.
 */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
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
