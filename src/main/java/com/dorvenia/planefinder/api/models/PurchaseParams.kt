package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

/**
 * A store purchase token, sent to the server to verify a subscription or attach it at sign-in.
 */
@JsonClass(generateAdapter = true)
data class PurchaseParams(
    val token: String
) {
    val purchaseToken: String get() = token
}
