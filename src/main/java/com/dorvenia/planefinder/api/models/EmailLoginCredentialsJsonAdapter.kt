/*
 * Converts EmailLoginCredentials to and from JSON and tracks whether the optional
 * google_purchase_token key appeared. When it did, fromJson calls the primary constructor. When it
 * did not, it calls Kotlin's synthetic defaults constructor through reflection, so the declared
 * default applies, and caches that constructor after the first lookup. email and password must be
 * present and non-null on both paths.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON ADAPTER
 */
class EmailLoginCredentialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailLoginCredentials>() {

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(").append("EmailLoginCredentials").append(')') }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "password",
        "google_purchase_token",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    /**
     * Unlike stringAdapter, its result is kept even when it is null, so the token may be an
     * explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "google_purchase_token",
    )

    @Volatile
    private var constructorRef: Constructor<EmailLoginCredentials>? = null

    override fun fromJson(reader: JsonReader): EmailLoginCredentials {
        var email: String? = null
        var password: String? = null
        var googlePurchaseToken: String? = null

        reader.beginObject()
        // mask starts with every bit set. In the defaults constructor, a set bit at a parameter's
        // index means "use its default"; here bit 2, value 4, belongs to the token.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader
                    )
                }

                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )
                }

                2 -> {
                    googlePurchaseToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 turns -1 into ~4 and marks the token as supplied even when
                    // its JSON value is null, so an explicit null is kept.
                    mask = mask and (4U.inv().toInt())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was read, so the primary constructor can be used directly
        if (mask == 4U.inv().toInt()) {
            if (email == null) throw Util.missingProperty("email", "email", reader)
            if (password == null) throw Util.missingProperty("password", "password", reader)
            return EmailLoginCredentials(
                email = email,
                password = password,
                google_purchase_token = googlePurchaseToken,
            )
        }

        // Reached only when the token key was absent. The parameter list mirrors the synthetic
        // constructor: the three properties, the int mask, then the marker type.
        val localConstructor: Constructor<EmailLoginCredentials> = constructorRef ?:
        EmailLoginCredentials::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        if (email == null) throw Util.missingProperty("email", "email", reader)
        if (password == null) throw Util.missingProperty("password", "password", reader)
        // The token slot holds null, but bit 2, still set in mask, makes the constructor apply the
        // declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            email,
            password,
            googlePurchaseToken,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailLoginCredentials?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("password")
        stringAdapter.toJson(writer, value_.password)

        writer.name("google_purchase_token")
        // Routed through nullableStringAdapter so that a null token is accepted here instead of
        // causing a type failure.
        nullableStringAdapter.toJson(writer, value_.google_purchase_token)

        writer.endObject()
    }
}
