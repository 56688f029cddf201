/*
 * Reads and writes DestinationDescriptor as a JSON object with the keys "type", "direction" and
 * "identifier", each handled by an adapter obtained from the supplied Moshi. All three properties
 * are required, so fromJson always calls the constructor directly and needs no defaults
 * constructor.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import filter.matcher.DestinationType
import filter.matcher.Direction

public class DestinationDescriptorJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DestinationDescriptor>() {
	/**
	 * selectName returns a value's index in this list, and fromJson maps indexes 0 to 2 to type,
	 * direction and identifier.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "direction", "identifier")

	private val typeAdapter: JsonAdapter<DestinationType> = moshi.adapter(DestinationType::class.java, emptySet(), "type")

	private val directionAdapter: JsonAdapter<Direction> = moshi.adapter(Direction::class.java, emptySet(), "direction")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

	/**
	 * Unknown keys are skipped and a repeated key keeps its last value. An explicit JSON null
	 * throws unexpectedNull at once, while an absent key throws missingProperty only after the
	 * object is closed.
	 */
	public override fun fromJson(reader: JsonReader): DestinationDescriptor {
		var type: DestinationType? = null
		var direction: Direction? = null
		var identifier: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
					reader)

				}
				1 -> {
					direction = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
					"direction", reader)

				}
				2 -> {
					identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
					"identifier", reader)

				}
			}
		}
		reader.endObject()
		return DestinationDescriptor(
			type = type ?: throw Util.missingProperty("type", "type", reader),
			direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
			identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
		)
	}

	/**
	 * Writes all three keys under the same names fromJson reads, so the output can be read back by
	 * fromJson.
	 */
	public override fun toJson(writer: JsonWriter, value_: DestinationDescriptor?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		typeAdapter.toJson(writer, value_.type)
		writer.name("direction")
		directionAdapter.toJson(writer, value_.direction)
		writer.name("identifier")
		stringAdapter.toJson(writer, value_.identifier)
		writer.endObject()
	}

	public override fun toString(): String {
		return buildString(43) {
			append("GeneratedJsonAdapter(").append("DestinationDescriptor").append(')')
		}
	}
}
