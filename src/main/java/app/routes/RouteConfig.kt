package app.routes

/** Route prefixes of the app's screen groups. */
object RouteConfig {
    object Santa {
        /** "/santa" while the internal "show Santa" switch is on (SantaModeObserver), otherwise none. */
        @Volatile
        var prefix: String = ""
    }
}
