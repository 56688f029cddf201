/*
 * Holds a session as decoded from JSON: a token, user identifiers, optional profile fields, an
 * optional subscription and a list of permission numbers. It also has helpers that copy the
 * session with another subscription and join the two name parts.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionPayload(
  val v: Int,
  val sessionToken: String,
  val userID: String,
  val siwaID: String?,
  val googleID: String?,
  val email: String?,
  val firstName: String?,
  val familyName: String?,
  val subscription: SubscriptionInfo?,
  val permissions: List<Int>,
  val sessionType: String
) {
  companion object {
    /**
     * Returns a new instance equal to this one except for subscription, which may be set to null;
     * as an extension declared in the companion, it needs the companion in scope to be called.
     */
    fun SessionPayload.copyWithSubscription(info: SubscriptionInfo?): SessionPayload {
      return SessionPayload(
        v = v,
        sessionToken = sessionToken,
        userID = userID,
        siwaID = siwaID,
        googleID = googleID,
        email = email,
        firstName = firstName,
        familyName = familyName,
        subscription = info,
        permissions = permissions,
        sessionType = sessionType
      )
    }
  }

  /**
   * Non-null only when both parts are non-null, e.g. "first" and "last" give "first last"; empty
   * strings are still joined around the space.
   */
  val fullName: String?
    get() {
      val capturedFirstName = firstName
      val capturedFamilyName = familyName

      if (capturedFirstName != null && capturedFamilyName != null) {
        return "$capturedFirstName $capturedFamilyName"
      }
      return null
    }

  /** The name of the subscribed product as the server sends it (the subscription's type); null without a subscription. */
  val productName: String?
    get() = subscription?.type
}
