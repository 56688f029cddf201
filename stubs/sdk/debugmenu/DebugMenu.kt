// Stand-in for the in-app debug menu SDK (a shake-to-open drawer library the registry does not serve), under the
// package the app names it by. Only what the app calls: initialize keeps the appearance and behaviour and reports the
// activities it could open over to the behaviour's lifecycle listener.
package debugmenu

import android.app.Activity
import android.app.Application
import android.os.Bundle

object DebugMenu {
    @JvmStatic
    var appearance: DebugMenuAppearance? = null
        private set

    @JvmStatic
    var behavior: DebugMenuBehavior? = null
        private set

    @JvmStatic
    fun initialize(application: Application, appearance: DebugMenuAppearance, behavior: DebugMenuBehavior) {
        this.appearance = appearance
        this.behavior = behavior
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = behavior.lifecycleListener.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = behavior.lifecycleListener.onActivityPaused(activity)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
