package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

/**
 * The users first and last name.
 */
@JsonClass(generateAdapter = true)
data class LoginUserName(
    val firstName: String,
    val lastName: String
)
