/*
 * Reads and writes Bookmark as a JSON object keyed "a" through "f", handing each value to an
 * adapter obtained from the supplied Moshi. fromJson records in a bit mask which defaulted fields
 * appeared. When all five did, it calls the constructor directly. Otherwise it passes the mask to
 * Kotlin's synthetic defaults constructor, which is found by reflection and then cached.
 */
package com.dorvenia.planefinder.data.bookmarks

import bookmarks.BookmarkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

//noinspection DifferentStdlibGenericsInSignature
public class BookmarkJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Bookmark>() {
	/**
	 * The position of each key in this list is the number selectName returns, so the order must
	 * match the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "c", "d", "e", "f",)

	private val typeAdapter: JsonAdapter<BookmarkType> = moshi.adapter(BookmarkType::class.java, emptySet(), "type")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

	private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "zoom")

	/**
	 * Cached after the first reflective lookup and volatile so other threads see the stored value,
	 * though concurrent first calls may each perform the lookup.
	 */
	@Volatile
	private var bookmarkConstructor: Constructor<Bookmark>? = null

	public override fun fromJson(reader: JsonReader): Bookmark {
		var type: BookmarkType? = null
		var id: String? = null
		var name: String? = null
		var latitude: Double? = null
		var longitude: Double? = null
		var zoom: Float? = null
		// Starts with every bit set. id, name, latitude, longitude and zoom each clear their own
		// bit, 1 to 5, and any bit still set tells the synthetic constructor to use that
		// parameter's default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown keys are skipped together with their values, and a repeated known
					// key overwrites the earlier value.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "a", reader)
				}
				1 -> {
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "b", reader)

					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "c", reader)

					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					latitude = doubleAdapter.fromJson(reader)

					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					longitude = doubleAdapter.fromJson(reader)

					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					zoom = floatAdapter.fromJson(reader)

					mask0 = mask0 and 0xffffffdf.toInt()
				}
			}
		}
		reader.endObject()
		// Example: with all six keys present, bits 1 to 5 are cleared, leaving 0xffffffc1. JSON
		// with only "a" and "b" leaves 0xfffffffb and takes the reflective path, so name and the
		// coordinates get their defaults.
		if (mask0 == 0xffffffc1.toInt()) {
			// All parameters with defaults are set, call the constructor directly
			return Bookmark(
				type = type ?: throw Util.missingProperty("type", "a", reader),
				id = id as String,
				name = name as String,
				latitude = latitude,
				longitude = longitude,
				zoom = zoom
			)
		}
		// Some defaulted parameters are missing, use the synthetic defaults constructor via reflection
		@Suppress("UNCHECKED_CAST")
		val localConstructor = this.bookmarkConstructor ?:
		Bookmark::class.java.getDeclaredConstructor(
			BookmarkType::class.java,
			String::class.java,
			String::class.java,
			Double::class.javaObjectType,
			Double::class.javaObjectType,
			Float::class.javaObjectType,
			Int::class.javaPrimitiveType!!,
			Util.DEFAULT_CONSTRUCTOR_MARKER
		).also {
			this.bookmarkConstructor = it
		}
		// The trailing null fills the constructor's marker parameter. A missing "a" still throws,
		// because type has no default.
		return localConstructor.newInstance(
			type ?: throw Util.missingProperty("type", "a", reader),
			id,
			name,
			latitude,
			longitude,
			zoom,
			mask0,
			null
		)
	}

	public override fun toJson(writer: JsonWriter, value_: Bookmark?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("a")
		typeAdapter.toJson(writer, value_.type)
		writer.name("b")
		stringAdapter.toJson(writer, value_.id)
		writer.name("c")
		stringAdapter.toJson(writer, value_.name)
		writer.name("d")
		doubleAdapter.toJson(writer, value_.latitude)
		writer.name("e")
		doubleAdapter.toJson(writer, value_.longitude)
		writer.name("f")
		floatAdapter.toJson(writer, value_.zoom)
		writer.endObject()
	}

	public override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("Bookmark").append(')')
	}
}
