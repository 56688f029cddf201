/*
 * Carries two optional identifiers, basePlanId and offerId, read from JSON.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayExtras(
    val basePlanId: String?,
    val offerId: String?
)
