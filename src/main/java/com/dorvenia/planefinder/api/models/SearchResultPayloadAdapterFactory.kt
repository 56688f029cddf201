package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a search result by its "type": Aircraft and Flight rows carry live aircraft data, Airport
 * rows an airport, HistoricFlight and OutOfCoverageFlight rows a past flight, HistoricAircraft rows
 * a past aircraft. Any other type (or none) reads as SearchResultPayload.getFallback(), which
 * toResultItem drops.
 */
class SearchResultPayloadAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        return when (Types.getRawType(type)) {
            SearchResultPayload::class.java -> PolymorphicAdapter(moshi)
            else -> null
        }
    }

    private class PolymorphicAdapter(moshi: Moshi) : JsonAdapter<SearchResultPayload>() {
        private val aircraft = moshi.adapter(SearchResultPayload.Aircraft::class.java)
        private val airport = moshi.adapter(SearchResultPayload.Airport::class.java)
        private val historicFlight = moshi.adapter(SearchResultPayload.HistoricFlight::class.java)
        private val historicAircraft = moshi.adapter(SearchResultPayload.HistoricAircraft::class.java)

        private fun adapterFor(type: String?): JsonAdapter<out SearchResultPayload>? = when (type) {
            ItemType.Aircraft.name, ItemType.Flight.name -> aircraft
            ItemType.Airport.name -> airport
            ItemType.HistoricFlight.name, ItemType.OutOfCoverageFlight.name -> historicFlight
            ItemType.HistoricAircraft.name -> historicAircraft
            else -> null
        }

        override fun fromJson(reader: JsonReader): SearchResultPayload? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            // The type is read from a look-ahead copy, so the chosen adapter reads the whole object.
            var type: String? = null
            reader.peekJson().use { peek ->
                peek.beginObject()
                while (peek.hasNext()) {
                    if (peek.nextName() == "type" && peek.peek() == JsonReader.Token.STRING) {
                        type = peek.nextString()
                        break
                    }
                    peek.skipValue()
                }
            }
            val adapter = adapterFor(type)
            if (adapter == null) {
                reader.skipValue()
                return SearchResultPayload.getFallback()
            }
            return adapter.fromJson(reader)
        }

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: SearchResultPayload?) {
            val adapter = value?.let { adapterFor(it.type.name) } as JsonAdapter<SearchResultPayload>?
            if (adapter == null) writer.nullValue() else adapter.toJson(writer, value)
        }
    }
}
