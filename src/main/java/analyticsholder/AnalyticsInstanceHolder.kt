package analyticsholder

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The one FirebaseAnalytics instance of the process, set once under lock by PlaneFinderApplication.onCreate.
 */
object AnalyticsInstanceHolder {
    @Volatile
    @JvmStatic
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()
}
