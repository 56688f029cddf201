/*
 * Account response envelope whose session payload may be absent or null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountAPIResponse (
    val success: Boolean,
    val reason: String?,
    val payload: SessionPayload?
)
