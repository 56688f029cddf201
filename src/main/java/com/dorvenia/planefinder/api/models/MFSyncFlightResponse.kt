package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

/**
 * The server's copy of one flight after a sync; null when it no longer tracks it.
 */
@JsonClass(generateAdapter = true)
data class MFSyncFlightResponse(
    val success: Boolean,
    val reason: String? = null,
    val flight: MFFlight? = null,
)
