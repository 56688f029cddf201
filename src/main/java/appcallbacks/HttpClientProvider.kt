package appcallbacks

import okhttp3.OkHttpClient

/**
 * Gives the OkHttp client the image loader fetches with; it is built on first use and shared after that.
 */
class HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = client

    private companion object {
        val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }
    }
}
