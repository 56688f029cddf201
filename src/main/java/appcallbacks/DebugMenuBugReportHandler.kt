package appcallbacks

import com.bugsnag.android.Bugsnag
import debugmenu.DebugMenuBehavior

/**
 * Sends a bug report written in the debug menu as a handled crash report, with the menu's log lines attached.
 */
class DebugMenuBugReportHandler : DebugMenuBehavior.BugReportHandler {
    override fun onBugReport(description: String, logs: List<String>) {
        Bugsnag.notify(BugReport(description)) { event ->
            event.addMetadata("bugReport", "logs", logs.joinToString("\n"))
            true
        }
    }

    class BugReport(description: String) : Exception(description)
}
