package com.dorvenia.planefinder.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The remote config keys the app reads, with their in-app defaults, and the adapters of their JSON values.
 */
object RemoteConfigKeys {
    private val moshi: Moshi = Moshi.Builder().build()

    val playbackRecordingDenylistAdapter: JsonAdapter<PlaybackRecordingDenylist> =
        moshi.adapter(PlaybackRecordingDenylist::class.java)

    val promotedSearchResultsAdapter: JsonAdapter<List<PromotedSearchResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PromotedSearchResult::class.java))

    /** The denylist adapter under the name the map's secure-flag observer uses. */
    val denylistAdapter: JsonAdapter<PlaybackRecordingDenylist> get() = playbackRecordingDenylistAdapter

    enum class Key(val key: String, val defaultValue: Any) {
        /** Users (app ids or crash-report ids) whose map screen may not be recorded: none by default. */
        PLAYBACK_RECORDING_DENYLIST("playback_recording_denylist", "{\"pfUserIds\":[],\"bugsnagIds\":[]}"),
        /** Search results promoted for matching queries: none by default. */
        PROMOTED_SEARCH_RESULTS("promoted_search_results", "[]"),
        /** Whether onboarding shows the personalise (interests) step. */
        ONBOARDING_PERSONALISE_STEP_ENABLED("onboarding_personalise_step_enabled", false),
    }

    /** A realtime update of one of these keys is activated at once (RemoteConfigUpdateListener). */
    val updateKeys: Set<String> = setOf(Key.PLAYBACK_RECORDING_DENYLIST.key, Key.PROMOTED_SEARCH_RESULTS.key)

    /** The promoted search results in the active config; a value that does not parse gives none. */
    fun promotedResults(remoteConfig: FirebaseRemoteConfig): List<PromotedSearchResult> =
        try {
            promotedSearchResultsAdapter.fromJson(remoteConfig.getString(Key.PROMOTED_SEARCH_RESULTS.key)) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
}
