package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

/**
 * The information for the authenticated user.
 */
@JsonClass(generateAdapter = true)
data class LoginUser(
    val name: LoginUserName? = null,
    val email: String? = null
)
