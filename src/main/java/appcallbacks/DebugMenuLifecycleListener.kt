package appcallbacks

import android.app.Activity
import com.bugsnag.android.Bugsnag
import debugmenu.DebugMenuBehavior

/**
 * Leaves a crash-report breadcrumb for each screen the debug menu can open over, so a report filed from the menu shows
 * where the tester was.
 */
class DebugMenuLifecycleListener : DebugMenuBehavior.LifecycleListener {
    override fun onActivityResumed(activity: Activity) {
        if (Bugsnag.isStarted()) Bugsnag.leaveBreadcrumb("Debug menu available on ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) = Unit
}
