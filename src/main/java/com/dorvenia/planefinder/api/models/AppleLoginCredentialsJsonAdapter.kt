/*
 * Converts AppleLoginCredentials to and from JSON with the keys user, code, id_token,
 * google_subscription_id and google_purchase_token. Reading requires the first three keys with
 * non-null values and uses a bitmask to record which of the two optional Google fields appeared.
 * When both appeared it builds the object with the ordinary constructor; otherwise it uses a
 * cached reflective defaults constructor. Writing emits all five keys in a fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppleLoginCredentialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppleLoginCredentials>() {
  /**
   * Indices 0 to 4 of this list are the cases of the when in fromJson, so the two must stay in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "code", "id_token",
      "google_subscription_id", "google_purchase_token")

  private val loginUserAdapter: JsonAdapter<LoginUser> = moshi.adapter(LoginUser::class.java,
      emptySet(), "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "google_subscription_id")

  /**
   * Looked up on the first read that lacks a Google field and reused after that; volatile so the
   * stored reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AppleLoginCredentials>? = null

  override fun fromJson(reader: JsonReader): AppleLoginCredentials {
    var user: LoginUser? = null
    var code: String? = null
    var idToken: String? = null
    var googleSubscriptionId: String? = null
    var googlePurchaseToken: String? = null
    // Bit 3 (0x8) stands for google_subscription_id and bit 4 (0x10) for google_purchase_token; a
    // bit still set at the end makes the synthetic constructor use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> user = loginUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        // Each required field throws here on an explicit null; if it is never seen,
        // missingProperty is thrown when the object is built.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id_token",
            "id_token", reader)
        3 -> {
          googleSubscriptionId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so a supplied null is passed as
          // given rather than defaulted.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          googlePurchaseToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared. With only google_subscription_id present, mask
    // ends as 0xfffffff7, bit 4 stays set, and the reflective path defaults google_purchase_token.
    if (mask == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AppleLoginCredentials(
          user = user ?: throw Util.missingProperty("user", "user", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          id_token = idToken ?: throw Util.missingProperty("id_token", "id_token", reader),
          google_subscription_id = googleSubscriptionId,
          google_purchase_token = googlePurchaseToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: AppleLoginCredentials::class.java.getDeclaredConstructor(
          LoginUser::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          user ?: throw Util.missingProperty("user", "user", reader),
          code ?: throw Util.missingProperty("code", "code", reader),
          idToken ?: throw Util.missingProperty("id_token", "id_token", reader),
          googleSubscriptionId,
          googlePurchaseToken,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null Google fields are written as JSON null, or dropped, according to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AppleLoginCredentials?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    loginUserAdapter.toJson(writer, value_.user)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.id_token)
    writer.name("google_subscription_id")
    nullableStringAdapter.toJson(writer, value_.google_subscription_id)
    writer.name("google_purchase_token")
    nullableStringAdapter.toJson(writer, value_.google_purchase_token)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the result: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppleLoginCredentials").append(')')
    }
}
