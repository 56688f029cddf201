/*
 * Holds a photo's author text and image links, and builds a URL sized for a given height.
 */
package com.dorvenia.planefinder.api.models

import android.content.res.Resources
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(
    val authorText: String?,
    val ningURL: String?,
    val url: String?
) {
    /**
     * Returns null for a null or empty url; otherwise height times the system display density is
     * truncated, e.g. 100 at density 2.625 gives 262.5, so '=s262' is appended.
     */
    fun getScaledUrl(height: Int): String? {
        val nonEmptyUrl = url?.takeIf { it.isNotEmpty() } ?: return null

        // Appends an '=s<size>' suffix, with the size scaled by the display density
        return "$nonEmptyUrl=s${(height * Resources.getSystem().displayMetrics.density).toInt()}"
    }

    companion object {
        val mock = Photo(
            "Jane Doe",
            null,
            "https://images.example/remote/lh3.googleusercontent.com/5uLQTfnSg-PSbFKcG3OoXxUZWGTT7YoSUuQVIbc2TqkKIH_NKcN-ftmGyZrr4_kkdTLJRoVz3GEhn4FbEE18Fk9Ad-b-8rjL6Bbh4A"
        )
    }
}
