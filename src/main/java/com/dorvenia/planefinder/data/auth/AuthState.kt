package com.dorvenia.planefinder.data.auth

import com.dorvenia.planefinder.api.models.SessionPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.auth.Feature

@JsonClass(generateAdapter = true)
data class AuthState(
    @Json(name = "a") val activeSession: SessionPayload? = null,
    @Json(name = "b") val initialized: Boolean = true,
) {
    /**
     * Having no session or null permissions counts as lacking the feature.
     */
    fun hasFeature(feature: Feature): Boolean =
        activeSession?.permissions?.let { permissions ->
            permissions.contains(feature.value)
        } ?: false

    /**
     * This is false while not initialized, even without the ad-free feature.
     */
    val shouldShowAds get() = initialized && !hasFeature(Feature.AD_FREE_EXPERIENCE)

    val isAnonymous get() = activeSession?.sessionType == "android-anon"

    val hasSession get() = activeSession != null

    val hasSessionKey get() = activeSession?.subscription != null

    /** True when the session grants any paid feature at all. */
    fun hasFeature(): Boolean = activeSession?.permissions?.isNotEmpty() ?: false

    /** True when there is no signed-in account: no session, or an anonymous one (e.g. a purchase without sign-in). */
    fun hasNoAccount(): Boolean = activeSession == null || isAnonymous
}
