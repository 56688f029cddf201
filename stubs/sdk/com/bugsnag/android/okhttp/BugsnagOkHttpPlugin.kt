// Stand-in for Bugsnag's OkHttp plugin (com.bugsnag:bugsnag-plugin-android-okhttp, not served by the registry): an
// OkHttp EventListener that, once loaded into the Bugsnag client, leaves a network breadcrumb for each finished call.
package com.bugsnag.android.okhttp

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class BugsnagOkHttpPlugin : EventListener(), Plugin {
    @Volatile
    var client: Client? = null
        private set

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }

    override fun callEnd(call: Call) {
        breadcrumb(call, "OkHttp call succeeded", null)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        breadcrumb(call, "OkHttp call failed", ioe)
    }

    private fun breadcrumb(call: Call, message: String, error: IOException?) {
        val request = call.request()
        val metadata = mutableMapOf<String, Any>("method" to request.method, "url" to request.url.newBuilder().query(null).build().toString())
        error?.let { metadata["error"] = it.toString() }
        client?.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST)
    }
}
