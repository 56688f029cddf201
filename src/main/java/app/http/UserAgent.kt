package app.http

import com.dorvenia.planefinder.PlaneFinderApplication

/** The user agent PlaneFinderApplication builds in onCreate, as ApiClients reads it. */
internal val PlaneFinderApplication.Companion.userAgentString: String
    get() = PlaneFinderApplication.userAgent
