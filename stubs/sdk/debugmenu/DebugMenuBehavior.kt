// Stand-in for the in-app debug menu SDK's behaviour settings (not served by the registry).
package debugmenu

import android.app.Activity
import okhttp3.Interceptor

class DebugMenuBehavior(
    val lifecycleListener: LifecycleListener,
    val bugReportHandler: BugReportHandler,
    val logBehavior: LogBehavior,
    val networkLogBehavior: NetworkLogBehavior,
) {
    /** Told when an activity the menu can open over comes to the front or leaves it. */
    interface LifecycleListener {
        fun onActivityResumed(activity: Activity)

        fun onActivityPaused(activity: Activity)
    }

    /** Receives a bug report the tester writes in the menu. */
    fun interface BugReportHandler {
        fun onBugReport(description: String, logs: List<String>)
    }

    class LogBehavior(val maxItemCount: Int = 500)

    /** The OkHttp interceptors whose calls the menu lists. */
    class NetworkLogBehavior(val networkLoggers: List<Interceptor>)
}
