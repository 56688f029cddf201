/*
 * Converts SubscriptionInfo to and from JSON, requiring a non-null type while letting renews fall
 * back to its constructor default. fromJson collects the five keys and records in mask0 whether
 * renews was seen. It then calls the constructor directly, or, when renews was absent, a
 * reflectively found default-aware constructor cached in constructorRef. toJson writes all five
 * keys in a fixed order.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "manageURL", "expiryTS",
      "renews", "playExtras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "manageURL")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "expiryTS")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "renews")

  private val nullablePlayExtrasAdapter: JsonAdapter<PlayExtras?> =
      moshi.adapter<PlayExtras?>(PlayExtras::class.java, emptySet(), "playExtras")

  @Volatile
  private var constructorRef: Constructor<SubscriptionInfo>? = null

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SubscriptionInfo)") }

  override fun fromJson(reader: JsonReader): SubscriptionInfo {
    var type: String? = null
    var manageURL: String? = null
    var expiryTS: Long? = null
    var renews: Boolean = false
    var playExtras: PlayExtras? = null
    // All bits start set. Bit 3 stands for renews, the fourth constructor parameter, and a set bit
    // makes that constructor apply the parameter's default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for type fails here, while an absent type fails later through
          // missingProperty.
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> manageURL = nullableStringAdapter.fromJson(reader)
        2 -> expiryTS = nullableLongAdapter.fromJson(reader)
        3 -> {
          renews = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("renews", "renews", reader)
          // Clearing bit 3 turns -1 into 0xfffffff7, marking renews as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> playExtras = nullablePlayExtrasAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: with renews present, mask0 is 0xfffffff7 and the plain constructor runs. With
    // renews absent, mask0 stays -1, so bit 3 remains set and the else branch substitutes false.
    return if (mask0 == 0xfffffff7.toInt()) {
      SubscriptionInfo(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          manageURL = manageURL,
          expiryTS = expiryTS,
          renews = renews,
          playExtras = playExtras
      )
    } else {
      val constructor: Constructor<SubscriptionInfo> = this.constructorRef
          ?: SubscriptionInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, PlayExtras::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing mask0 and null fill the mask and marker parameters of the constructor looked
      // up above.
      constructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          manageURL,
          expiryTS,
          renews,
          playExtras,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("manageURL")
    nullableStringAdapter.toJson(writer, value_.manageURL)
    writer.name("expiryTS")
    nullableLongAdapter.toJson(writer, value_.expiryTS)
    writer.name("renews")
    booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.renews))
    writer.name("playExtras")
    nullablePlayExtrasAdapter.toJson(writer, value_.playExtras)
    writer.endObject()
  }
}
