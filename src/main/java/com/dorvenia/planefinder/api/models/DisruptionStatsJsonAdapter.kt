/*
 * Converts DisruptionStats to and from a JSON object of eleven snake_case keys. fromJson keeps one
 * nullable local per property and fills it as keys arrive in any order, using shared int, float
 * and string adapters. It skips unknown keys and, after the object closes, builds the result only
 * when all eleven were present. toJson writes the same eleven keys in the order of the options
 * list. The derived disruptionPercentage is neither read nor written.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON ADAPTER
 */
class DisruptionStatsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisruptionStats>() {

    /**
     * The position of each name here is its branch number in fromJson, so inserting a name in the
     * middle shifts every later index; keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_flights",
        "avg_delay",
        "cancelled_percentage",
        "late_percentage",
        "on_time",
        "late",
        "early",
        "cancelled",
        "total_delay_secs",
        "score",
        "trend"
    )

    /**
     * One int adapter serves all eight integer fields, and the float adapter below serves both
     * avgDelay and score.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "totalFlights"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "avgDelay"
    )

    /**
     * trend is a non-null String property, so fromJson rejects a JSON null for it instead of
     * storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "trend"
    )

    /**
     * Each local starts as null, meaning not seen yet; every property of DisruptionStats is
     * non-nullable, so null also serves as the missing-key marker.
     */
    override fun fromJson(reader: JsonReader): DisruptionStats {
        reader.beginObject()
        var totalFlights: Int? = null
        var avgDelay: Float? = null
        var cancelledPercentage: Int? = null
        var latePercentage: Int? = null
        var onTime: Int? = null
        var late: Int? = null
        var early: Int? = null
        var cancelled: Int? = null
        var totalDelaySecs: Int? = null
        var score: Float? = null
        var trend: String? = null

        // Keys may come in any order; a key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull is given both the Kotlin property name and the JSON key,
                    // so the error can name the field either way.
                    totalFlights = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalFlights", "total_flights", reader)
                }

                1 -> {
                    avgDelay = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avgDelay", "avg_delay", reader)
                }

                2 -> {
                    cancelledPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cancelledPercentage", "cancelled_percentage", reader)
                }

                3 -> {
                    latePercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latePercentage", "late_percentage", reader)
                }

                4 -> {
                    onTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "onTime", "on_time", reader)
                }

                5 -> {
                    late = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "late", "late", reader)
                }

                6 -> {
                    early = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "early", "early", reader)
                }

                7 -> {
                    cancelled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cancelled", "cancelled", reader)
                }

                8 -> {
                    totalDelaySecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalDelaySecs", "total_delay_secs", reader)
                }

                9 -> {
                    score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score", "score", reader)
                }

                10 -> {
                    trend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trend", "trend", reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come first;
                    // skipValue then drops the whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject after the loop leaves the reader positioned past this object for the caller.
        reader.endObject()

        // The checks run in declaration order, so when several keys are missing only the first,
        // such as totalFlights before avgDelay, is reported.
        if (totalFlights == null) throw Util.missingProperty("totalFlights", "total_flights", reader)
        if (avgDelay == null) throw Util.missingProperty("avgDelay", "avg_delay", reader)
        if (cancelledPercentage == null) throw Util.missingProperty("cancelledPercentage",
            "cancelled_percentage", reader)
        if (latePercentage == null) throw Util.missingProperty("latePercentage", "late_percentage", reader)
        if (onTime == null) throw Util.missingProperty("onTime", "on_time", reader)
        if (late == null) throw Util.missingProperty("late", "late", reader)
        if (early == null) throw Util.missingProperty("early", "early", reader)
        if (cancelled == null) throw Util.missingProperty("cancelled", "cancelled", reader)
        if (totalDelaySecs == null) throw Util.missingProperty("totalDelaySecs", "total_delay_secs", reader)
        if (score == null) throw Util.missingProperty("score", "score", reader)
        if (trend == null) throw Util.missingProperty("trend", "trend", reader)

        // Named arguments keep each value bound to its own property, even though eight of them
        // share the Int type.
        return DisruptionStats(
            totalFlights = totalFlights,
            avgDelay = avgDelay,
            cancelledPercentage = cancelledPercentage,
            latePercentage = latePercentage,
            onTime = onTime,
            late = late,
            early = early,
            cancelled = cancelled,
            totalDelaySecs = totalDelaySecs,
            score = score,
            trend = trend
        )
    }

    /**
     * A null value throws, so callers that may pass null need this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DisruptionStats?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " + "nullable values."
            )
        }

        writer.beginObject()

        writer.name("total_flights")
        intAdapter.toJson(writer, value_.totalFlights)

        writer.name("avg_delay")
        floatAdapter.toJson(writer, value_.avgDelay)

        writer.name("cancelled_percentage")
        intAdapter.toJson(writer, value_.cancelledPercentage)

        writer.name("late_percentage")
        intAdapter.toJson(writer, value_.latePercentage)

        writer.name("on_time")
        intAdapter.toJson(writer, value_.onTime)

        writer.name("late")
        intAdapter.toJson(writer, value_.late)

        writer.name("early")
        intAdapter.toJson(writer, value_.early)

        writer.name("cancelled")
        intAdapter.toJson(writer, value_.cancelled)

        writer.name("total_delay_secs")
        intAdapter.toJson(writer, value_.totalDelaySecs)

        writer.name("score")
        floatAdapter.toJson(writer, value_.score)

        writer.name("trend")
        stringAdapter.toJson(writer, value_.trend)

        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of GeneratedJsonAdapter(DisruptionStats): 21 + 15 + 1.
        return buildString(37) { append("GeneratedJsonAdapter(").append("DisruptionStats").append(')') }
    }
}
