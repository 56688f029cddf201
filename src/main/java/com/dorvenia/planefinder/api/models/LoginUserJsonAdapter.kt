package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi adapter for the [LoginUser].
 */
class LoginUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginUser>() {
    /**
     * The cached synthetic constructor that applies the default values.
     */
    @Volatile
    private var constructorRef: Constructor<LoginUser>? = null

    /**
     * The JSON keys this adapter reads, in the order of the `when` branches below.
     */
    private val options = JsonReader.Options.of("name", "email")

    /**
     * The adapter for `name`.
     */
    private val nullableLoginUserNameAdapter = moshi.adapter<LoginUserName?>(
        LoginUserName::class.java,
        emptySet(), "name"
    )

    /**
     * The adapter for `email`.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    /**
     * Constructs the [LoginUser] object from the [reader].
     */
    override fun fromJson(reader: JsonReader): LoginUser {
        reader.beginObject()

        var name: LoginUserName? = null
        var email: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableLoginUserNameAdapter.fromJson(reader)
                    // Clears bit 0 for name, as the next branch clears bit 1 for email; a key
                    // whose value is JSON null still counts as present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -4 equals ~3, meaning bits 0 and 1 are both cleared: both keys appeared, so the plain
        // constructor is used. With only name present the mask is -2 and the default path is
        // taken.
        if (mask == -4) {
            return LoginUser(name = name, email = email)
        }
        // Some properties were absent, so let the default-arguments constructor fill them in.
        val localConstructor: Constructor<LoginUser> = this.constructorRef
            ?: LoginUser::class.java.getDeclaredConstructor(
                LoginUserName::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments take their declared defaults;
        // the trailing null fills the marker parameter. The constructor is cached, and concurrent
        // first calls may each look it up, which only repeats work.
        return localConstructor.newInstance(name, email, mask, null)
    }

    /**
     * Writes the [user] to the [writer].
     */
    override fun toJson(writer: JsonWriter, user: LoginUser?) {
        // Null is rejected; wrap with nullSafe() to write it.
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableLoginUserNameAdapter.toJson(writer, user.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, user.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginUser)"
}
