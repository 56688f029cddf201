/*
 * Turns a JSON object into a SessionPayload and back, with one Moshi adapter per distinct field
 * type shared by every field of that type. fromJson fills eleven nullable locals while walking the
 * object, then builds the payload and throws a JsonDataException for any required field (v,
 * sessionToken, userID, permissions, sessionType) that is absent. The other six fields may be
 * absent or null. toJson writes every field by name in declaration order.
 */
package com.dorvenia.planefinder.api.models

import b7.Strings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SessionPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SessionPayload>() {
  /**
   * Each name's index is what selectName returns and must match the numbered branches in fromJson;
   * a new field needs an entry here and a branch at the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("v",
      "sessionToken", "userID", "siwaID", "googleID", "email", "firstName",
      "familyName", "subscription", "permissions", "sessionType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "v")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sessionToken")

  /**
   * Unlike stringAdapter, this one yields null for a JSON null instead of failing, which is why
   * branches 3 to 8 have no null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "siwaID")

  private val nullableSubscriptionInfoAdapter: JsonAdapter<SubscriptionInfo?> = moshi.adapter(SubscriptionInfo::class.java,
      emptySet(), "subscription")

  /**
   * The list type is built with the boxed Integer class, since a generic List holds objects and
   * not primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "permissions")

  override fun fromJson(reader: JsonReader): SessionPayload {
    var v: Int? = null
    var sessionToken: String? = null
    var userID: String? = null
    var siwaID: String? = null
    var googleID: String? = null
    var email: String? = null
    var firstName: String? = null
    var familyName: String? = null
    var subscription: SubscriptionInfo? = null
    var permissions: List<Int>? = null
    var sessionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name is not consumed by selectName, so the -1 branch skips the name and then
      // its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)
        1 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
            "sessionToken", reader)

        2 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
            "userID", reader)

        // An absent key and an explicit null both leave siwaID null, and the payload cannot tell
        // them apart; the same holds for the other optional fields.
        3 -> siwaID = nullableStringAdapter.fromJson(reader)
        4 -> googleID = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> firstName = nullableStringAdapter.fromJson(reader)
        7 -> familyName = nullableStringAdapter.fromJson(reader)
        8 -> subscription = nullableSubscriptionInfoAdapter.fromJson(reader)
        9 -> permissions = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "permissions", "permissions", reader)

        10 -> sessionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionType",
            "sessionType", reader)

      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so a JSON object lacking both userID and
    // sessionType fails on userID alone.
    return SessionPayload(
      v = v ?: throw Util.missingProperty("v", "v", reader),
      sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
      userID = userID ?: throw Util.missingProperty("userID", "userID", reader),
      siwaID = siwaID,
      googleID = googleID,
      email = email,
      firstName = firstName,
      familyName = familyName,
      subscription = subscription,
      permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
      sessionType = sessionType ?: throw Util.missingProperty("sessionType", "sessionType", reader)
    )
  }

  /**
   * Every name is written even when its value is null; whether a null pair actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SessionPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("v")
    intAdapter.toJson(writer, value.v)
    writer.name("sessionToken")
    stringAdapter.toJson(writer, value.sessionToken)
    writer.name("userID")
    stringAdapter.toJson(writer, value.userID)
    writer.name("siwaID")
    nullableStringAdapter.toJson(writer, value.siwaID)
    writer.name("googleID")
    nullableStringAdapter.toJson(writer, value.googleID)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("familyName")
    nullableStringAdapter.toJson(writer, value.familyName)
    writer.name("subscription")
    nullableSubscriptionInfoAdapter.toJson(writer, value.subscription)
    writer.name("permissions")
    listOfIntAdapter.toJson(writer, value.permissions)
    writer.name("sessionType")
    stringAdapter.toJson(writer, value.sessionType)
    writer.endObject()
  }

  override fun toString(): String = Strings.withCapacity(36, "GeneratedJsonAdapter(SessionPayload)")
}
