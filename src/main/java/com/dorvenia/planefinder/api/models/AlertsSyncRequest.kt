/*
 * Carries a required token, an optional user id, purchase token and old token, and an alerts list
 * that defaults to empty when it is omitted.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsSyncRequest(
  @Json(name = "user_id") val userId: Int?,
  @Json(name = "purchase_token") val purchaseToken: String?,
  val token: String,
  @Json(name = "old_token") val oldToken: String?,
  val alerts: List<CustomAlert> = listOf()
)
