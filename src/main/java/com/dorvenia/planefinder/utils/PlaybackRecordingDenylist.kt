/*
 * Holds two lists of IDs, both empty by default, serialized through Moshi.
 */
package com.dorvenia.planefinder.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackRecordingDenylist(
    val pfUserIds: List<String> = emptyList(),
    val bugsnagIds: List<String> = emptyList(),
)
