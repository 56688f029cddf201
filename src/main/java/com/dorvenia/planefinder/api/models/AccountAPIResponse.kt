package com.dorvenia.planefinder.api.models

import zn.JsonClass

/**
 * Payload is nullable, so a response without one still parses.
 */
@JsonClass(generateAdapter = true)
data class AccountAPIResponse (
    val success: Boolean,
    val reason: String?,
    val payload: SessionPayload?
)
