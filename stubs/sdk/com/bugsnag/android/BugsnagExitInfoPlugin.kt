// Stand-in for Bugsnag's exit-info plugin (com.bugsnag:bugsnag-plugin-android-exitinfo, not served by the registry).
// On a device the real plugin adds the process's last exit reason to crash reports; this build runs no process exits
// to read, so loading it only keeps its configuration.
package com.bugsnag.android

class BugsnagExitInfoPlugin(val configuration: ExitInfoPluginConfiguration) : Plugin {
    var client: Client? = null
        private set

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }
}

class ExitInfoPluginConfiguration(
    var disableProcessStateSummaryOverride: Boolean = false,
    var includeLogcat: Boolean = false,
    var listOpenFds: Boolean = true,
)
