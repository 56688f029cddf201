// Stand-in for the in-app debug menu SDK's OkHttp logger (not served by the registry), under the package the app
// names it by: an interceptor that keeps the last calls for the menu's network log.
package networklogging

import okhttp3.Interceptor
import okhttp3.Response

object NetworkLogger : Interceptor {
    private const val MAX_ENTRIES = 200
    private val log = ArrayDeque<String>()

    /** "METHOD url -> code" for each finished call, oldest first. */
    val entries: List<String>
        get() = synchronized(log) { log.toList() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        synchronized(log) {
            if (log.size == MAX_ENTRIES) log.removeFirst()
            log.addLast("${request.method} ${request.url} -> ${response.code}")
        }
        return response
    }
}
