/*
 * Carries a login user, id_token and client_id, plus an optional google_purchase_token defaulting
 * to null.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleLoginCredentials(
    val user: LoginUser,
    val id_token: String,
    val client_id: String,
    val google_purchase_token: String? = null,
)
