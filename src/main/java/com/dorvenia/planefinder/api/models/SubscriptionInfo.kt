/*
 * Subscription data that Moshi maps from JSON; renews defaults to false when omitted.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionInfo(
  val type: String,
  val manageURL: String?,
  val expiryTS: Long?,

  val renews: Boolean = false,

  val playExtras: PlayExtras?
)
