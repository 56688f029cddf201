package app.http

/**
 * Base URLs of the app's servers. The system property "planefinder.server" (e.g.
 * "http://127.0.0.1:8080") sends every request to that one server instead, keeping each URL's path;
 * the start command and the tests set it to point the app at the stand-in server.
 */
object ApiEndpoints {
    const val SERVER_PROPERTY = "planefinder.server"

    const val API_V3 = "https://app-live.flights.example/api/v3/"
    const val IMAGES = "https://images.example/"
    const val TILES = "https://a.imagery.example/"

    /**
     * [url] itself, or, while the property is set, the same path on the configured server.
     */
    @JvmStatic
    fun url(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/')
        if (server.isNullOrEmpty()) return url
        val path = url.substringAfter("://").let { rest -> rest.indexOf('/').let { if (it < 0) "/" else rest.substring(it) } }
        return server + path
    }
}
