/*
 * Reads and writes GoogleLoginCredentials as a JSON object, in which user, id_token and client_id
 * are required and google_purchase_token is optional. While reading, a bitmask records whether the
 * optional key appeared. If it did, the primary constructor is called directly. If not, a
 * reflective constructor that applies the Kotlin default is looked up once, cached in
 * constructorRef and reused on later calls.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleLoginCredentialsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoogleLoginCredentials>() {

    /**
     * Holds the cached constructor that applies defaults. It is volatile so a lookup stored by one
     * thread is visible to others; a race only means two threads each perform the lookup and one
     * result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleLoginCredentials>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "user", "id_token", "client_id", "google_purchase_token",
    )

    private val loginUserAdapter: JsonAdapter<LoginUser> = moshi.adapter(
        LoginUser::class.java, emptySet(), "user",
    )
    /**
     * Shared by id_token and client_id, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id_token",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "google_purchase_token",
    )

    override fun fromJson(reader: JsonReader): GoogleLoginCredentials {
        var user: LoginUser? = null
        var idToken: String? = null
        var clientId: String? = null
        var googlePurchaseToken: String? = null

        // Bit 3 cleared means google_purchase_token was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = loginUserAdapter.fromJson(reader)
                    if (user == null) throw Util.unexpectedNull("user", "user", reader)
                }

                1 -> {
                    idToken = stringAdapter.fromJson(reader)
                    if (idToken == null) throw Util.unexpectedNull("id_token", "id_token", reader)
                }

                2 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) throw Util.unexpectedNull("client_id", "client_id", reader)
                }

                3 -> {
                    googlePurchaseToken = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null. An explicit null
                    // therefore takes the direct constructor path with a null token, while an
                    // absent key takes the reflective path; both end with a null token.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: with google_purchase_token present, mask0 is -1 with bit 3 (value 8)
        // cleared, which is 0xfffffff7, and this branch runs. When the key is absent, mask0 stays
        // -1 and the else branch passes -1. Only google_purchase_token has a default, so the other
        // set bits do not change the values passed for user, id_token and client_id.
        if (mask0 == 0xfffffff7.toInt()) {
            return GoogleLoginCredentials(
                user = user ?: throw Util.missingProperty("user", "user", reader),
                id_token = idToken ?: throw Util.missingProperty("id_token", "id_token", reader),
                client_id = clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
                google_purchase_token = googlePurchaseToken,
            )
        } else {
            // Missing optional value: use the synthetic constructor that fills in defaults
            val localConstructor: Constructor<GoogleLoginCredentials> = this.constructorRef
                ?: GoogleLoginCredentials::class.java.getDeclaredConstructor(
                    LoginUser::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up parameter list: the four properties, then the mask,
            // then null for the marker parameter. Required properties are still checked for
            // absence before the call.
            return localConstructor.newInstance(
                user ?: throw Util.missingProperty("user", "user", reader),
                idToken ?: throw Util.missingProperty("id_token", "id_token", reader),
                clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
                googlePurchaseToken,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all four keys in declaration order, including google_purchase_token even when it is
     * null; a null credentials object is refused.
     */
    override fun toJson(writer: JsonWriter, value_: GoogleLoginCredentials?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("user")
        loginUserAdapter.toJson(writer, value_.user)
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.id_token)
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.client_id)
        writer.name("google_purchase_token")
        nullableStringAdapter.toJson(writer, value_.google_purchase_token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleLoginCredentials)"
}
