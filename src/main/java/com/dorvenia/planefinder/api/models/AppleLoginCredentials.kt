/*
 * Holds the Apple login payload; both Google fields default to null when absent.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleLoginCredentials(val user: LoginUser, val code: String, val id_token: String, val google_subscription_id: String? = null, val google_purchase_token: String? = null)
