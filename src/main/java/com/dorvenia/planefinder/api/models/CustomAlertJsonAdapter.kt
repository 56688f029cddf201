/*
 * Converts CustomAlert to and from JSON, reading each of the fifteen keys through a delegate
 * adapter for its type. fromJson records each key it sees by clearing that key's bit in mask0. If
 * every defaulted property arrived, it calls the primary constructor. Otherwise it passes the mask
 * to Kotlin's synthetic defaults constructor, which fills in the missing properties. That
 * constructor is found by reflection once and cached in constructorRef, and toJson writes all
 * fifteen keys back in the same order as options.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomAlertJsonAdapter(moshi: Moshi) : JsonAdapter<CustomAlert>() {

  /**
   * selectName returns a key's position in this list, so 0 is id and 14 is minLon; the when
   * branches in fromJson and the mask bits depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "uuid", 
      "enabled", 
      "deleted", 
      "type", 
      "value", 
      "name", 
      "max_lat", 
      "min_lat", 
      "max_lon", 
      "min_lon", 
      "maxLat", 
      "minLat", 
      "maxLon", 
      "minLon"
  )

  /**
   * Each delegate is shared by all properties of its type: nullableDoubleAdapter reads all eight
   * bounds, and stringAdapter serves both uuid and value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val customAlertTypeAdapter: JsonAdapter<CustomAlertType> = moshi.adapter(
      CustomAlertType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
      Double::class.javaObjectType, emptySet(), "max_lat")

  @Volatile
  private var constructorRef: Constructor<CustomAlert>? = null

  override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append(
      "CustomAlert").append(')').toString()

  override fun fromJson(reader: JsonReader): CustomAlert {
    // Slots for the fifteen properties, indexed like options; a null or false here only means the
    // value has not been read yet, because the mask decides whether a slot is used.
    var result0: Long? = null
    var result1: String? = null
    // False is a placeholder: if enabled is absent, its mask bit stays set and the defaults
    // constructor substitutes true, not this false.
    var result2: Boolean? = false
    var result3: Boolean? = false
    var result4: CustomAlertType? = null
    var result5: String? = null
    var result6: String? = null
    var result7: Double? = null
    var result8: Double? = null
    var result9: Double? = null
    var result10: Double? = null
    var result11: Double? = null
    var result12: Double? = null
    var result13: Double? = null
    var result14: Double? = null
    reader.beginObject()
    // All bits start set (-1), and bit n is cleared when the key at options index n is read; for
    // example, a body with only type and uuid ends at -1 and 0x2.inv(), which is 0xFFFFFFFD.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised key is consumed together with its value, so the loop can go on to the
          // next name.
          reader.skipValue()
        }
        0 -> {
          result0 = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv() 
        }
        1 -> {
          // An explicit JSON null for uuid fails instead of falling back to the random default,
          // because the property is non-null; value and the two booleans are handled the same way.
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
          mask0 = mask0 and (0x2).inv() 
        }
        2 -> {
          result2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and (0x4).inv() 
        }
        3 -> {
          result3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask0 = mask0 and (0x8).inv() 
        }
        4 -> {
          // No mask bit is cleared here, so bit 0x10 stays set for type, which has no default; a
          // missing type is caught by the missingProperty checks below.
          result4 = customAlertTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          // `type` is required
        }
        5 -> {
          result5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and (0x20).inv() 
        }
        6 -> {
          result6 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40).inv() 
        }
        7 -> {
          result7 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x80).inv() 
        }
        8 -> {
          result8 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x100).inv() 
        }
        9 -> {
          result9 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x200).inv() 
        }
        10 -> {
          result10 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x400).inv() 
        }
        11 -> {
          result11 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x800).inv() 
        }
        12 -> {
          result12 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000).inv() 
        }
        13 -> {
          result13 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000).inv() 
        }
        14 -> {
          result14 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x4000).inv() 
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xFFFF8010 is the value when all fourteen defaulted keys were read: bits 0-3 and 5-14 are
    // cleared, while bit 4 (type) and bits 15 and up are still set. In that case every slot holds
    // a read value and the primary constructor is called without reflection, but type must still
    // be checked because the mask does not track it.
    if (mask0 == 0xFFFF8010.toInt()) {
      return CustomAlert(result0, result1 as String, result2!!, result3!!, result4 ?: throw
          Util.missingProperty("type", "type", reader), result5 as String, result6,
          result7, result8, result9, result10, result11, result12, result13, result14)
    }
    // Otherwise the constructor generated for default arguments is used; its parameters are the
    // fifteen property types followed by the Int mask and a marker, and the lookup result is
    // cached for later calls.
    val constructorRef = this.constructorRef ?:
        CustomAlert::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        CustomAlertType::class.java, String::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell this constructor which arguments to replace with defaults, so a
    // missing uuid gets a fresh random one and placeholder nulls or false are ignored; the
    // trailing null fills the marker parameter.
    return constructorRef.newInstance(result0, result1, result2, result3, result4 ?: throw
        Util.missingProperty("type", "type", reader), result5, result6, result7, result8, result9,
        result10, result11, result12, result13, result14, mask0, null)
  }

  /**
   * Writes every property under its JSON name in options order, passing null-valued optional
   * fields to their nullable adapters rather than skipping them; a null CustomAlert is refused, so
   * callers must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: CustomAlert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value_.deleted)
    writer.name("type")
    customAlertTypeAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("max_lat")
    nullableDoubleAdapter.toJson(writer, value_.max_lat)
    writer.name("min_lat")
    nullableDoubleAdapter.toJson(writer, value_.min_lat)
    writer.name("max_lon")
    nullableDoubleAdapter.toJson(writer, value_.max_lon)
    writer.name("min_lon")
    nullableDoubleAdapter.toJson(writer, value_.min_lon)
    writer.name("maxLat")
    nullableDoubleAdapter.toJson(writer, value_.maxLat)
    writer.name("minLat")
    nullableDoubleAdapter.toJson(writer, value_.minLat)
    writer.name("maxLon")
    nullableDoubleAdapter.toJson(writer, value_.maxLon)
    writer.name("minLon")
    nullableDoubleAdapter.toJson(writer, value_.minLon)
    writer.endObject()
  }
}
