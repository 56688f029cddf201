/*
 * Holds the three navigation arguments of the airport performance screen and rebuilds them from a
 * Bundle. fromBundle requires the code key with a non-null string and requires the payload key,
 * although that key may hold null. The direction key is optional and becomes null when absent.
 * equals, hashCode and toString all work over the same three fields.
 */
package app.airport.performance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorvenia.planefinder.api.models.AirportPayload
import java.io.Serializable

class AirportPerformanceScreenArgs(
    val code: String,
    val payload: AirportPayload?,
    val direction: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportPerformanceScreenArgs {
            // The class loader is set first so the bundle can restore the app's own payload class
            // when it is read.
            bundle.setClassLoader(AirportPerformanceScreenArgs::class.java.classLoader)
            if (!bundle.containsKey("code")) {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            val code = bundle.getString("code")
                ?: throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("payload")) {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the class, so it passes or fails the same way on every
            // call, whatever the bundle holds.
            if (!Parcelable::class.java.isAssignableFrom(AirportPayload::class.java) &&
                !Serializable::class.java.isAssignableFrom(AirportPayload::class.java)
            ) {
                throw UnsupportedOperationException(
                    AirportPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            @Suppress("DEPRECATION")
            val payload = bundle.get("payload") as AirportPayload?
            val direction = if (bundle.containsKey("direction")) bundle.getString("direction") else null
            return AirportPerformanceScreenArgs(code, payload, direction)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AirportPerformanceScreenArgs) {
            return false
        }
        if (code != other.code) {
            return false
        }
        // Payloads are compared with equals, so two null payloads count as equal.
        if (payload != other.payload) {
            return false
        }
        if (direction != other.direction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: the hash is (code.hashCode() * 31 + payload hash) * 31 + direction hash, and
        // each null field adds 0.
        val codeHash = code.hashCode() * 31
        val payloadHash = (codeHash + (payload?.hashCode() ?: 0)) * 31
        return payloadHash + (direction?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "AirportPerformanceScreenKt\$AirportPerformanceScreenArgs(code=$code, payload=$payload, direction=$direction)"
}
