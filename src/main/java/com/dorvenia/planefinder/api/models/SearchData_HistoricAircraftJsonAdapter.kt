/*
 * Converts SearchData.HistoricAircraft to and from JSON. fromJson stores each value in one of two
 * arrays, at the index of its key in the options table. When the object ends, it builds the result
 * by position from those slots. toJson writes each field directly with JsonWriter.value instead of
 * delegating to an adapter.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes SearchData.HistoricAircraft; only adshex is required. */
class SearchData_HistoricAircraftJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData.HistoricAircraft>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("adshex", "reg", "type", "typeFull", "firstSeen", "lastSeen", "flightId", "airlineCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType)

    override fun toString(): String = "GeneratedJsonAdapter(SearchData.HistoricAircraft)"

    override fun fromJson(reader: JsonReader): SearchData.HistoricAircraft {
        // Both arrays have a slot for all eight positions. strings only uses 0 to 3, 6 and 7, and
        // longs only uses 4 and 5.
        val strings = arrayOfNulls<String>(8)
        val longs = arrayOfNulls<Long>(8)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Positions 4 and 5 are firstSeen and lastSeen, the only numeric fields. Every
                // other known key is read as a string.
                4, 5 -> longs[index] = longAdapter.fromJson(reader)
                else -> strings[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SearchData.HistoricAircraft(
            strings[0] ?: throw Util.missingProperty("adshex", "adshex", reader),
            strings[1], strings[2], strings[3], longs[4], longs[5], strings[6], strings[7],
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchData.HistoricAircraft?) {
        // A null value is written as a JSON null here instead of throwing.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("adshex").value(value.adshex)
        writer.name("reg").value(value.reg)
        writer.name("type").value(value.type)
        writer.name("typeFull").value(value.typeFull)
        writer.name("firstSeen").value(value.firstSeen)
        writer.name("lastSeen").value(value.lastSeen)
        writer.name("flightId").value(value.flightId)
        writer.name("airlineCode").value(value.airlineCode)
        writer.endObject()
    }
}
