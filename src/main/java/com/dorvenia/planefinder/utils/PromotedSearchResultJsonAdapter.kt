/*
 * Converts PromotedSearchResult to and from JSON for Moshi. fromJson walks the object once and
 * matches each key against a fixed option list. It stores each value in a nullable local and
 * builds the instance only after the object closes, so all six keys must appear with non-null
 * values. toJson writes the same six keys in declaration order. Nested values go through adapters
 * taken from the Moshi instance at construction.
 */
package com.dorvenia.planefinder.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import strings.Strings

@Suppress("unused")
class PromotedSearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotedSearchResult>() {
    /**
     * Order matters: selectName returns the position in this list, and the when in fromJson maps
     * that position back to a property, so reordering entries means reordering the branches too.
     */
    private val options =
        JsonReader.Options.of(
            "search_terms",
            "featured",
            "title",
            "description",
            "action_label",
            "action_url",
        )
    /**
     * Handles the search_terms array as List<String>; the last argument only names the property in
     * error messages.
     */
    private val searchTermsAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "searchTerms",
        )
    private val featuredAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "featured")
    /**
     * One String adapter serves all four string properties; "title" is just the name passed when
     * it is created.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PromotedSearchResult {
        // Null means a key has not been seen yet, which lets a missing key be told apart after the
        // loop.
        var searchTerms: List<String>? = null
        var featured: Boolean? = null
        var title: String? = null
        var description: String? = null
        var actionLabel: String? = null
        var actionUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    searchTerms =
                        searchTermsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "searchTerms",
                                "search_terms",
                                reader,
                            )
                1 ->
                    featured =
                        featuredAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "featured",
                                "featured",
                                reader,
                            )
                2 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                3 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )
                4 ->
                    actionLabel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "actionLabel",
                                "action_label",
                                reader,
                            )
                5 ->
                    actionUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "actionUrl",
                                "action_url",
                                reader,
                            )
                -1 -> {
                    // Unknown keys and their values, nested or not, are skipped, so extra fields
                    // in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen fails here; for example, an object without action_url throws for
        // actionUrl even when the other five keys are present.
        return PromotedSearchResult(
            searchTerms =
                searchTerms
                    ?: throw Util.missingProperty(
                        "searchTerms",
                        "search_terms",
                        reader,
                    ),
            featured =
                featured
                    ?: throw Util.missingProperty("featured", "featured", reader),
            title =
                title
                    ?: throw Util.missingProperty("title", "title", reader),
            description =
                description
                    ?: throw Util.missingProperty("description", "description", reader),
            actionLabel =
                actionLabel
                    ?: throw Util.missingProperty("actionLabel", "action_label", reader),
            actionUrl =
                actionUrl
                    ?: throw Util.missingProperty("actionUrl", "action_url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PromotedSearchResult?,
    ) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, using the JSON names rather than the
        // Kotlin names.
        writer.beginObject()
        writer.name("search_terms")
        searchTermsAdapter.toJson(writer, value_.searchTerms)
        writer.name("featured")
        featuredAdapter.toJson(writer, value_.featured)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("action_label")
        this.stringAdapter.toJson(writer, value_.actionLabel)
        writer.name("action_url")
        this.stringAdapter.toJson(writer, value_.actionUrl)
        writer.endObject()
    }

    override fun toString(): String = Strings.build(42, "GeneratedJsonAdapter(PromotedSearchResult)")
}
