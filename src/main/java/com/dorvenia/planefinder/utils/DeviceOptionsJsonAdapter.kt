/*
 * Turns a JSON object into a DeviceOptions and writes one back, using Moshi. fromJson matches each
 * name against a fixed list and reads the value with the adapter for its type. It also clears one
 * bit of an int mask for each name it finds. When all twelve names were seen it calls the normal
 * constructor; otherwise a constructor found by reflection receives the mask so that absent
 * parameters take their declared defaults. toJson writes the same twelve names in the same order.
 */
package com.dorvenia.planefinder.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceOptions>() {
  /**
   * The index of each name here is its branch number in fromJson and also the mask bit that branch
   * clears, so adding, removing or reordering a name means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "maxVisibleMarkers",
      "maxDistanceBetweenClusteredItems", "minClusterSizeForThinning", "markerRenderBatchSize",
      "markerRenderDelayInterval", "highFidelityFlightPathColors", "is3DAvailable",
      "mediaPerformanceClass", "playbackPauseMovementDuringGesture", "playbackFasterSpeedFactor",
      "playbackHighFrequency")

  /**
   * Each value type has one adapter, reused for every property of that type; this string adapter
   * is used only for tag.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "maxVisibleMarkers")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "highFidelityFlightPathColors")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "playbackFasterSpeedFactor")

  /**
   * The reflective constructor lookup is done once and cached; volatile makes a reference set on
   * one thread visible on others, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceOptions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeviceOptions" + ")"

  override fun fromJson(reader: JsonReader): DeviceOptions {
    var tag: String? = null
    // These are non-null placeholders for absent fields; they are still passed to the defaults
    // constructor but ignored there because their mask bit stays set.
    var maxVisibleMarkers: Int? = 0
    var maxDistanceBetweenClusteredItems: Int? = 0
    var minClusterSizeForThinning: Int? = 0
    var markerRenderBatchSize: Int? = 0
    var markerRenderDelayInterval: Int? = 0
    var highFidelityFlightPathColors: Boolean? = false
    var is3DAvailable: Boolean? = false
    var mediaPerformanceClass: Int? = 0
    var playbackPauseMovementDuringGesture: Boolean? = false
    var playbackFasterSpeedFactor: Float? = 0f
    var playbackHighFrequency: Boolean? = false
    // All 32 bits start set, and each recognized name clears bit n for its index n: for example,
    // tag clears bit 0 (0xfffffffe) and playbackHighFrequency clears bit 11 (0xfffff7ff). When a
    // name appears twice, the last value wins and its bit stays clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 if it is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default, since none of these
          // properties is nullable.
          tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          maxVisibleMarkers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxVisibleMarkers",
              "maxVisibleMarkers", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxDistanceBetweenClusteredItems = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "maxDistanceBetweenClusteredItems", "maxDistanceBetweenClusteredItems", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          minClusterSizeForThinning = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minClusterSizeForThinning",
              "minClusterSizeForThinning", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          markerRenderBatchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markerRenderBatchSize",
              "markerRenderBatchSize", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          markerRenderDelayInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markerRenderDelayInterval",
              "markerRenderDelayInterval", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          highFidelityFlightPathColors = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("highFidelityFlightPathColors", "highFidelityFlightPathColors",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          is3DAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is3DAvailable",
              "is3DAvailable", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          mediaPerformanceClass = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mediaPerformanceClass", "mediaPerformanceClass", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          playbackPauseMovementDuringGesture = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playbackPauseMovementDuringGesture",
              "playbackPauseMovementDuringGesture", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          playbackFasterSpeedFactor = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playbackFasterSpeedFactor", "playbackFasterSpeedFactor", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          playbackHighFrequency = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playbackHighFrequency", "playbackHighFrequency", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value; without both calls the reader would be out of step at the next hasNext.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left just after this object.
    reader.endObject()
    // 0xfffff000 is the mask with bits 0 to 11 all cleared, meaning every one of the twelve names
    // appeared. With only tag and maxVisibleMarkers present the mask is 0xfffffffc, so the else
    // branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters present, we can use a constructor call to delegate the default values
      return DeviceOptions(
          tag = tag as String,
          maxVisibleMarkers = maxVisibleMarkers!!,
          maxDistanceBetweenClusteredItems = maxDistanceBetweenClusteredItems!!,
          minClusterSizeForThinning = minClusterSizeForThinning!!,
          markerRenderBatchSize = markerRenderBatchSize!!,
          markerRenderDelayInterval = markerRenderDelayInterval!!,
          highFidelityFlightPathColors = highFidelityFlightPathColors!!,
          is3DAvailable = is3DAvailable!!,
          mediaPerformanceClass = mediaPerformanceClass!!,
          playbackPauseMovementDuringGesture = playbackPauseMovementDuringGesture!!,
          playbackFasterSpeedFactor = playbackFasterSpeedFactor!!,
          playbackHighFrequency = playbackHighFrequency!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Note that this will only provide
      // our own default parameter values - for anything else, it will pass `null` values instead.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DeviceOptions>
          = this.constructorRef ?:
          DeviceOptions::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The argument order follows options; mask0 tells the constructor which parameters to
      // default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          tag,
          maxVisibleMarkers,
          maxDistanceBetweenClusteredItems,
          minClusterSizeForThinning,
          markerRenderBatchSize,
          markerRenderDelayInterval,
          highFidelityFlightPathColors,
          is3DAvailable,
          mediaPerformanceClass,
          playbackPauseMovementDuringGesture,
          playbackFasterSpeedFactor,
          playbackHighFrequency,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null, so callers that need null must use
   * nullSafe(). Every property is written without a presence check, so reading the output back
   * takes the all-present path in fromJson.
   */
  override fun toJson(writer: JsonWriter, value: DeviceOptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("maxVisibleMarkers")
    intAdapter.toJson(writer, value.maxVisibleMarkers)
    writer.name("maxDistanceBetweenClusteredItems")
    intAdapter.toJson(writer, value.maxDistanceBetweenClusteredItems)
    writer.name("minClusterSizeForThinning")
    intAdapter.toJson(writer, value.minClusterSizeForThinning)
    writer.name("markerRenderBatchSize")
    intAdapter.toJson(writer, value.markerRenderBatchSize)
    writer.name("markerRenderDelayInterval")
    intAdapter.toJson(writer, value.markerRenderDelayInterval)
    writer.name("highFidelityFlightPathColors")
    booleanAdapter.toJson(writer, value.highFidelityFlightPathColors)
    writer.name("is3DAvailable")
    booleanAdapter.toJson(writer, value.is3DAvailable)
    writer.name("mediaPerformanceClass")
    intAdapter.toJson(writer, value.mediaPerformanceClass)
    writer.name("playbackPauseMovementDuringGesture")
    booleanAdapter.toJson(writer, value.playbackPauseMovementDuringGesture)
    writer.name("playbackFasterSpeedFactor")
    floatAdapter.toJson(writer, value.playbackFasterSpeedFactor)
    writer.name("playbackHighFrequency")
    booleanAdapter.toJson(writer, value.playbackHighFrequency)
    writer.endObject()
  }
}
