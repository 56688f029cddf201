/*
 * Generic response envelope pairing a success flag and optional reason with a typed payload.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIResponse<T>(
    val success: Boolean,
    val reason: String?,
    val payload: T
)
