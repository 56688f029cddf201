package appcallbacks

import android.app.Application
import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback

/**
 * Adds the process the error happened in to every crash report (the app's onCreate runs in each of its processes);
 * every report is sent.
 */
class ErrorCallback(private val application: Application) : OnErrorCallback {
    override fun onError(event: Event): Boolean {
        event.addMetadata("app", "processName", Application.getProcessName())
        event.addMetadata("app", "packageName", application.packageName)
        return true
    }
}
