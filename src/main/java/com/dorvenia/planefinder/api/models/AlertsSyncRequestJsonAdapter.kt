/*
 * Converts AlertsSyncRequest objects to and from JSON objects with the keys user_id,
 * purchase_token, token, old_token and alerts. Each value is handed to a Moshi adapter that is
 * resolved once, at construction. Reading gathers the fields into locals and uses a bitmask to
 * record whether alerts was supplied. It then builds the object with the plain constructor, or
 * with a cached reflective constructor that fills in defaults. Writing emits every key in a fixed
 * order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AlertsSyncRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertsSyncRequest>() {
  /**
   * Key order matters here. selectName returns the index of the matched name in this list, and the
   * when in fromJson maps that index to a field; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "purchase_token", "token", "old_token", "alerts")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  /**
   * Shared by purchase_token and old_token, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "purchaseToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val listOfCustomAlertAdapter: JsonAdapter<List<CustomAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomAlert::class.java),
      emptySet(), "alerts")

  /**
   * Filled on the first read that lacks alerts and reused after that; volatile so that other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AlertsSyncRequest>? = null

  override fun fromJson(reader: JsonReader): AlertsSyncRequest {
    var userId: Int? = null
    var purchaseToken: String? = null
    var token: String? = null
    var oldToken: String? = null
    var alerts: List<CustomAlert>? = null
    // All bits start set, and a set bit tells the synthetic constructor to use that parameter's
    // default; only bit 4 (alerts, the fifth parameter) is ever cleared here.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = nullableIntAdapter.fromJson(reader)
        1 -> purchaseToken = nullableStringAdapter.fromJson(reader)
        // An explicit null for token fails here; an absent token fails later as a missing
        // property.
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        3 -> oldToken = nullableStringAdapter.fromJson(reader)
        4 -> {
          alerts = listOfCustomAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts",
              "alerts", reader)
          // Clears bit 4 (0x10) to mark alerts as supplied.
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when alerts was read, so the cast below never meets null. A body holding
    // just token leaves mask at -1 and takes the reflective path.
    if (mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertsSyncRequest(
          userId = userId,
          purchaseToken = purchaseToken,
          token = token ?: throw Util.missingProperty("token", "token", reader),
          oldToken = oldToken,
          alerts = alerts as List<CustomAlert>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: AlertsSyncRequest::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          userId,
          purchaseToken,
          token ?: throw Util.missingProperty("token", "token", reader),
          oldToken,
          alerts,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertsSyncRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("purchase_token")
    nullableStringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("old_token")
    nullableStringAdapter.toJson(writer, value_.oldToken)
    writer.name("alerts")
    listOfCustomAlertAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length of the result: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AlertsSyncRequest").append(')')
    }
}
