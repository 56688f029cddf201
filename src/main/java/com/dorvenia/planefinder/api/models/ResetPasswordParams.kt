/*
 * Wraps a single required email string for JSON conversion.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordParams(
    val email: String
)
