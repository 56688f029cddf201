package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi adapter for the [LoginUserName].
 */
class LoginUserNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginUserName>() {
    /**
     * The JSON keys this adapter reads, in the order of the `when` branches below.
     */
    private val options = JsonReader.Options.of("firstName", "lastName")

    /**
     * The adapter for `firstName` and `lastName`.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    /**
     * Constructs the [LoginUserName] object from the [reader].
     */
    override fun fromJson(reader: JsonReader): LoginUserName {
        // Throws unless the next token begins a JSON object.
        reader.beginObject()

        var firstName: String? = null
        var lastName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both names are non-null in LoginUserName, so an explicit JSON null fails here
                // with unexpectedNull.
                0 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so unknown keys, including nested
                    // objects, are passed over whole.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing firstName or lastName throws missingProperty; no default is applied.
        return LoginUserName(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    /**
     * Writes the [name] to the [writer].
     */
    override fun toJson(writer: JsonWriter, name: LoginUserName?) {
        // Null is rejected; callers wanting null output wrap this adapter with nullSafe().
        if (name == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, name.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, name.lastName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginUserName)"
}
