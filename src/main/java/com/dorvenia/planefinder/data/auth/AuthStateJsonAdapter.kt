/*
 * Reads and writes an AuthState as a JSON object keyed "a" for the session and "b" for the
 * initialized flag. fromJson records which keys were present in a bit mask. When both keys appear
 * it calls the normal constructor; otherwise it passes the mask to a reflectively found defaults
 * constructor so absent properties take their declared defaults. toJson always writes both keys.
 */
package com.dorvenia.planefinder.data.auth

import com.dorvenia.planefinder.api.models.SessionPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthStateJsonAdapter(moshi: Moshi) : JsonAdapter<AuthState>() {

    /**
     * Index 0 is "a" and 1 is "b", matching mask bits 1 and 2 cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "b")

    private val sessionPayloadAdapter: JsonAdapter<SessionPayload?> =
        moshi.adapter(SessionPayload::class.java, emptySet(), "activeSession")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "initialized")

    /**
     * Caches the reflective constructor. Volatile makes a stored value visible to other threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthState>? = null

    override fun fromJson(reader: JsonReader): AuthState {

        var activeSession: SessionPayload? = null
        // False is only a placeholder, because if "b" is absent the mask makes the constructor use
        // the default true.
        var initialized: Boolean = false
        // A set bit marks a property that was absent and takes its constructor default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null session is accepted and still counts as present, so it
                    // clears bit 1.
                    activeSession = sessionPayloadAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    initialized = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("initialized", "b", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, clearing bits 1 and 2 gives -4, meaning both keys were read. If only
        // "a" is read, mask is -2, bit 2 stays set and initialized falls back to true.
        if (mask == -4) {
            return AuthState(
                activeSession = activeSession,
                initialized = initialized,
            )
        }

        val constructor = constructorRef
            ?: AuthState::class.java.getDeclaredConstructor(
                SessionPayload::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        return constructor.newInstance(activeSession, initialized, mask, null)
    }

    override fun toJson(writer: JsonWriter, authState: AuthState?) {

        if (authState == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        with(authState) {
            writer.beginObject()

            writer.name("a")
            sessionPayloadAdapter.toJson(writer, activeSession)

            writer.name("b")
            booleanAdapter.toJson(writer, initialized)

            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(AuthState)") }
}
