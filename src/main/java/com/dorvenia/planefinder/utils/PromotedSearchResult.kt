/*
 * Models one promoted search entry decoded from JSON, with snake_case keys mapped to properties,
 * and opens its action URL inside this app when it can.
 */
package com.dorvenia.planefinder.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotedSearchResult(
    @Json(name = "search_terms") val searchTerms: List<String>,
    val featured: Boolean,
    val title: String,
    val description: String,
    @Json(name = "action_label") val actionLabel: String,
    @Json(name = "action_url") val actionUrl: String,
) {
    /**
     * Opens [actionUrl] in an activity of this app that handles it. If none does, [fallback]
     * is invoked with the URL.
     */
    fun openActionUrl(context: Context, fallback: (String) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)).apply {
            // Pinning the package means only this app's activities can match, so an outside
            // handler such as a browser never counts and such URLs go to the fallback.
            setPackage(context.packageName)
        }
        val handlers = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY,
        )
        if (handlers.isNotEmpty()) {
            context.startActivity(intent)
        } else {
            fallback(actionUrl)
        }
    }
}
