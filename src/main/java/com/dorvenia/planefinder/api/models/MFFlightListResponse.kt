package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

/**
 * The user's tracked flights as the server holds them.
 */
@JsonClass(generateAdapter = true)
data class MFFlightListResponse(
    val success: Boolean,
    val reason: String? = null,
    val flights: List<MFFlight> = emptyList(),
)
