package app.logging

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * Records a search the user ran as a crash-report breadcrumb: the term and where it was run from
 * (e.g. "SEARCH"). Nothing is recorded before crash reporting has started.
 */
fun logSearch(term: String, source: String) {
    if (!Bugsnag.isStarted()) return
    Bugsnag.leaveBreadcrumb("search", mapOf<String, Any>("term" to term, "source" to source), BreadcrumbType.USER)
}
